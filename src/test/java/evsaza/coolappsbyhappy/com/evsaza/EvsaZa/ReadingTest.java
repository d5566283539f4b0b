/*
 * Walks from the category list into a category's entries and checks what each row shows,
 * bookmarking from a row, sharing, and where native ad placeholders go. openSecondCategory is the
 * shared entry point: it picks Short Shayari, whose two entries are ids 4 and 5. Content_list rows
 * are clicked with performClick directly, unlike the Search and Bookmark rows, which need
 * UserFlow.press.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.drawableOf;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.follow;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.open;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.row;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.startLanding;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import evsaza.coolappsbyhappy.com.evsaza.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Category_page and Content_list: browsing, reading, bookmarking and sharing entries. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    private static Content_list openSecondCategory() {
        Category_page categories = open(startLanding(), "Categories", Category_page.class);
        ListView list = categories.findViewById(R.id.listview_main);
        // Position 1 is the second category, Short Shayari; the row view is built by the adapter
        // for the click, with id 1 passed alongside.
        list.performItemClick(row(categories, R.id.listview_main, 1), 1, 1);
        return follow(categories, Content_list.class);
    }

    @Test
    public void categoryListShowsEveryCategoryWithIconAndCountAndOpensIt() {
        Category_page categories = open(startLanding(), "Categories", Category_page.class);
        // Refills the seed lists so the row count can be compared with the number of seed
        // categories, six.
        Db_data.GetAllContent();
        ListView list = categories.findViewById(R.id.listview_main);
        assertEquals(Db_data.lstCategory.size(), list.getAdapter().getCount());
        View first = row(categories, R.id.listview_main, 0);
        assertEquals("Hindi Shayari", text(first, R.id.list_name));
        // list_line shows the entry count, and Hindi Shayari has 3 seed entries.
        assertEquals("3", text(first, R.id.list_line));
        // Image code "1" for Hindi Shayari resolves to R.drawable.hindi.
        assertEquals(R.drawable.hindi, drawableOf(first, R.id.list_photo));
        // The banner load finishes on the main looper, so the looper is idled before the banner is
        // checked; the list must keep a nonzero height with the banner shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, categories.findViewById(R.id.adView).getVisibility());
        assertTrue(list.getHeight() > 0);

        Content_list content = openSecondCategory();
        assertEquals("Short Shayari", text(content.getWindow().getDecorView(), R.id.txt_selected_cat));
    }

    @Test
    public void contentListShowsEachEntryWithAuthorAndBookmarkIcon() {
        Content_list content = openSecondCategory();
        assertEquals(2, ((ListView) content.findViewById(R.id.listview_content)).getAdapter().getCount());
        View row = row(content, R.id.listview_content, 0);
        assertEquals("4", text(row, R.id.txt_content_id2));
        // The row joins the text, a blank line, and " - " followed by the author.
        assertEquals("Muskurao, ki waqt bhi thehar kar dekhe.\n\n - Anonymous", text(row, R.id.list_content));
        assertEquals(R.drawable.icn_bookmark, drawableOf(row, R.id.img_bookmark));
        // getAllContent is 0-based, so index 3 is id 4, the same entry as the first row.
        assertEquals("Muskurao, ki waqt bhi thehar kar dekhe.", new Db_handler(content).getAllContent().get(3).getText());
    }

    @Test
    public void bookmarkIconAndToastFollowTheNewStateBothWays() {
        Content_list content = openSecondCategory();
        View row = row(content, R.id.listview_content, 0);
        // Each click flips both the stored bookmark and the icon in place; the second click
        // returns both to where they started.
        row.findViewById(R.id.img_bookmark).performClick();
        assertEquals(R.drawable.icn_bookmarked, drawableOf(row, R.id.img_bookmark));
        assertEquals("Bookmarked successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Db_common.GetBookmarkedContent(content).size());

        row.findViewById(R.id.img_bookmark).performClick();
        assertEquals(R.drawable.icn_bookmark, drawableOf(row, R.id.img_bookmark));
        assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Db_common.GetBookmarkedContent(content).size());
    }

    @Test
    public void shareCopiesTheRowTextAndOffersItWithTheSubject() {
        Content_list content = openSecondCategory();
        View row = row(content, R.id.listview_content, 1);
        // One click both copies the row's text and starts a chooser wrapping an ACTION_SEND with
        // the default subject.
        row.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) content.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(row, R.id.list_content), clipboard.getText().toString());
        Intent chooser = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(content.getString(R.string.msg_default_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Row 1 is Short 2, so the sent text starts with its words.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Chhoti si baat"));
    }

    @Test
    public void nativeAdPlaceholdersStartAboveTwentySixEntries() {
        Content_list content = openSecondCategory();
        // Up to 26 entries get no placeholder; at 27 the first one goes at position 20.
        assertEquals(Arrays.asList(), content.getNativeAdPlcaholderPositions(26));
        assertEquals(Arrays.asList(20), content.getNativeAdPlcaholderPositions(27));
    }
}
