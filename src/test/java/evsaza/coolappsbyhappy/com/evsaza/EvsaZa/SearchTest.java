/*
 * Drives the Search screen: plain text search, the "id" prefix that looks an entry up by number,
 * input checks, and bookmark and share on result rows. The search helper types into the field,
 * clicks the view showing "Search" and returns the results list. Row buttons go through
 * UserFlow.press, since their handlers sit on the activity.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.click;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.drawableOf;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.open;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.press;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.row;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.startLanding;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import evsaza.coolappsbyhappy.com.evsaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search: by text and by "id<number>", with bookmark and share on its rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * click takes the first view showing the word, and the field is a TextView too, so a query of
     * exactly "Search" could hit the field instead of the button.
     */
    private static ListView search(Search search, String text) {
        ((EditText) search.findViewById(R.id.txt_search)).setText(text);
        click(search, "Search");
        return search.findViewById(R.id.listview_search);
    }

    @Test
    public void searchListsMatchesHidesTheListWithoutAndRejectsEmptyText() {
        Search search = open(startLanding(), "Search", Search.class);
        // Only Friendship 2 contains "dosti", so there is one row, in the Friendship category.
        ListView list = search(search, "dosti");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = row(search, R.id.listview_search, 0);
        assertEquals("Friendship Shayari", text(row, R.id.txt_content_cat));

        // No match hides the list rather than showing it empty.
        assertEquals(View.GONE, search(search, "no such words").getVisibility());

        search(search, "");
        assertEquals("Not a valid text for Search.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idPrefixFindsByIdOnlyWhenDigitsFollow() {
        Search search = open(startLanding(), "Search", Search.class);
        // "id3" returns entry 3 alone, looked up by number rather than by text.
        assertEquals(1, search(search, "id3").getAdapter().getCount());
        assertEquals("3", text(row(search, R.id.listview_search, 0), R.id.txt_content_id2));

        // Added after the 13 seed entries, so it gets id 14; category 1 puts it under Hindi
        // Shayari.
        new Db_handler(search).addContent(new Content_def_vrb("Idea", "An idea 42 came at night.", "", 1, 9, 0, "false"));
        // "idea 42" starts with "id" but a letter follows, so it is searched as text and finds
        // only the new entry.
        ListView list = search(search, "idea 42");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("14", text(row(search, R.id.listview_search, 0), R.id.txt_content_id2));
    }

    @Test
    public void validSearchTextIsAnyNonEmptyText() {
        Search search = open(startLanding(), "Search", Search.class);
        assertFalse(search.ValidateSearchText(null));
        assertFalse(search.ValidateSearchText(""));
        // Any non-null, non-empty text passes, even a single space.
        assertTrue(search.ValidateSearchText(" "));
    }

    @Test
    public void searchRowsToggleTheirBookmarkAndShareWithTheSubjectText() throws Exception {
        Search search = open(startLanding(), "Search", Search.class);
        // The lowercase query finds Good Night 1, which begins "Chaand", so matching ignores case
        // for this text.
        search(search, "chaand");
        View row = row(search, R.id.listview_search, 0);
        press(search, row.findViewById(R.id.img_bookmark));
        assertEquals(R.drawable.icn_bookmarked, drawableOf(row, R.id.img_bookmark));
        assertEquals("Bookmarked successfully", ShadowToast.getTextOfLatestToast());

        // Share starts a chooser whose wrapped intent carries the default subject and the entry's
        // text.
        press(search, row.findViewById(R.id.btn_copy));
        Intent send = shadowOf(search).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(search.getString(R.string.msg_default_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Chaand se keh do"));
    }
}
