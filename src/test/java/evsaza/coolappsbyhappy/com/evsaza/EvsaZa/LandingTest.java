/*
 * Checks Landing's first-run load of the seed data, that a later start or an interrupted load ends
 * with exactly the seed rows, which category is featured by its date window, and where the home
 * buttons lead. Most tests start through UserFlow.startLanding, which runs the load inline; the
 * first test instead lets the load run on a background thread and polls for its end.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.click;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.follow;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.startLanding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import evsaza.coolappsbyhappy.com.evsaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Landing, the launcher: the first-run load, the featured category and the home buttons. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    @Test
    public void firstStartLoadsDataUnderProgressAndLaterStartAddsNothing() throws InterruptedException {
        // The load runs on AsyncTask's own executor, as on a device, while the main thread goes on.
        Landing landing = Robolectric.buildActivity(Landing.class).setup().get();
        // Polls at most 1000 times, 10 ms apart (about 10 s), idling the main looper each time so
        // the task's completion can run there; the icons row turning visible is taken as the end
        // of the load.
        for (int wait = 0; wait < 1000 && landing.findViewById(R.id.lyt_icons1).getVisibility() != View.VISIBLE; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Winter Special", ((TextView) landing.findViewById(R.id.txt_featuredtext)).getText().toString());
        // Refills Db_data's static lists so their sizes can be compared with the stored counts.
        Db_data.GetAllContent();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.lyt_icons1).getVisibility());
        assertEquals(Db_data.lstCategory.size(), (int) Db_common.GetCategoryCount(landing));
        assertEquals(Db_data.lstContent.size(), (int) Db_common.GetContentCount(landing));
        // Each category's stored count must equal the rows counted for it, and none may be 0,
        // since all six seed categories have entries.
        for (Categories_ctrl category : Db_common.GetAllCategories(landing)) {
            assertEquals((int) Db_common.GetContentCountByCategory(landing, category.getID()),
                    category.getMessageCount());
            assertTrue(category.getMessageCount() > 0);
        }

        // A second start on the same database must add no rows, so the load resumes at the stored
        // counts instead of inserting again.
        startLanding();
        assertEquals(Db_data.lstCategory.size(), (int) Db_common.GetCategoryCount(landing));
        assertEquals(Db_data.lstContent.size(), (int) Db_common.GetContentCount(landing));
    }

    @Test
    public void startResumesAnInterruptedLoadFromTheStoredCount() {
        Landing landing = startLanding();
        Db_handler handler = new Db_handler(landing);
        // Deleting ids above 10 leaves 10 entries, as if a load had stopped after Good Night 1;
        // the next start must append ids 11 to 13.
        handler.getWritableDatabase().delete(Db_handler.TABLE_CONTENT, Db_handler.KEY_ID + " > ?", new String[] {"10"});
        handler.close();

        startLanding();
        Db_data.GetAllContent();
        assertEquals(Db_data.lstContent.size(), (int) Db_common.GetContentCount(landing));
        Content_def_vrb last = Db_data.lstContent.get(Db_data.lstContent.size() - 1);
        // The first 12 characters of Winter 2, "Kohre mein c", must match exactly one row: the
        // resumed load appended it once, not twice.
        assertEquals(1, Db_common.GetContentAfterSearch(landing, last.getText().substring(0, 12)).size());
    }

    @Test
    public void featuredCategoryShowsItsNameAndOpensItsEntries() {
        Landing landing = startLanding();
        assertEquals(View.VISIBLE, landing.findViewById(R.id.lyt_featured).getVisibility());
        assertEquals("Winter Special", ((TextView) landing.findViewById(R.id.txt_featuredtext)).getText().toString());

        landing.findViewById(R.id.lyt_featured).performClick();
        Content_list list = follow(landing, Content_list.class);
        assertEquals("Winter Special", ((TextView) list.findViewById(R.id.txt_selected_cat)).getText().toString());
    }

    @Test
    public void categoryIsFeaturedOnlyWhileItsWindowHoldsToday() {
        Landing landing = startLanding();
        // Windows in epoch milliseconds (one day is 86,400,000): one ran from 3 days ago to
        // yesterday, the other runs from tomorrow to 3 days ahead, so neither holds today.
        long day = 24L * 60 * 60 * 1000, now = System.currentTimeMillis();
        String[][] windows = {{"" + (now - 3 * day), "" + (now - day)}, {"" + (now + day), "" + (now + 3 * day)}};
        for (String[] window : windows) {
            ContentValues values = new ContentValues();
            values.put(Db_handler.KEY_STARTDATE, window[0]);
            values.put(Db_handler.KEY_ENDDATE, window[1]);
            Db_handler handler = new Db_handler(landing);
            handler.getWritableDatabase().update(Db_handler.TABLE_CATEGORY, values, Db_handler.KEY_ID + " = ?", new String[] {"6"});
            handler.close();

            // Reruns the featured check on the live screen after each update, without restarting
            // Landing.
            landing.ShowFeaturedCategory();
            // An ID of 0 means no category is featured.
            assertEquals(0, Db_common.GetBookmarkedCategory(landing).getID());
            assertEquals(View.GONE, landing.findViewById(R.id.lyt_featured).getVisibility());
            // With the featured layout hidden, a click on it must start nothing.
            landing.findViewById(R.id.lyt_featured).performClick();
            assertEquals(null, shadowOf(landing).getNextStartedActivity());
        }
    }

    @Test
    public void homeButtonsOpenTheirScreensAndLinks() {
        Landing landing = startLanding();
        String[] words = {"Start", "Categories", "Search", "Bookmarks", "More apps"};
        // Start and Categories both lead to Category_page; the two arrays pair by index, so their
        // order must change together.
        Class<?>[] screens = {Category_page.class, Category_page.class, Search.class, Bookmark.class, More_apps.class};
        for (int i = 0; i < words.length; i++) {
            click(landing, words[i]);
            assertEquals(screens[i].getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        }

        // These two start an ACTION_VIEW intent whose data is the matching URL string resource.
        String[] links = {"Like this app", "Special day status"};
        int[] urls = {R.string.app_url, R.string.app_url_special_day_status_sms};
        for (int i = 0; i < links.length; i++) {
            click(landing, links[i]);
            Intent intent = shadowOf(landing).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(landing.getString(urls[i]), intent.getDataString());
        }
    }
}
