/*
 * Drives the Bookmark screen from empty, through two bookmarks set straight in the database, and
 * back to empty by removing them from the list rows. The screen is reopened after the database
 * change so that it lists the new bookmarks, and row buttons go through UserFlow.press because
 * their handlers sit on the activity.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.open;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.press;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.row;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.startLanding;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.text;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import evsaza.coolappsbyhappy.com.evsaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bookmark: the bookmarked entries, refreshed as they are removed. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    @Test
    public void bookmarksListShowsBookmarkedEntriesAndEmptiesAsTheyAreRemoved() throws Exception {
        Landing landing = startLanding();
        Bookmark bookmarks = open(landing, "Bookmarks", Bookmark.class);
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.layout_empty).getVisibility());

        // Entries 4 and 9 are Short 1 and Friendship 2, listed in that order, so row 1 belongs to
        // Friendship Shayari.
        Db_common.UpdateContentBookmark(landing, 4);
        Db_common.UpdateContentBookmark(landing, 9);
        bookmarks = open(landing, "Bookmarks", Bookmark.class);
        ListView list = bookmarks.findViewById(R.id.listview_content);
        assertEquals(View.GONE, bookmarks.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = row(bookmarks, R.id.listview_content, 1);
        assertEquals("Friendship Shayari", text(row, R.id.txt_content_cat));

        // Copy puts exactly the row's shown text on the clipboard.
        press(bookmarks, row.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) bookmarks.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(row, R.id.list_content), clipboard.getText().toString());

        // Removal refreshes the same screen in place: without reopening, the list drops to one
        // row.
        press(bookmarks, row.findViewById(R.id.img_bookmark));
        assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
        list = bookmarks.findViewById(R.id.listview_content);
        assertEquals(1, list.getAdapter().getCount());
        press(bookmarks, row(bookmarks, R.id.listview_content, 0).findViewById(R.id.img_bookmark));
        // After the last removal the empty layout shows and the list hides; list is still the same
        // ListView found before.
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
