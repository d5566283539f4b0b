/*
 * Checks the More_apps links and the ad banner on each screen that can be reached from Landing.
 * Each screen is built from the intent its click started, so the checks run on screens set up the
 * way the app starts them.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.click;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.follow;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.open;
import static evsaza.coolappsbyhappy.com.evsaza.EvsaZa.UserFlow.startLanding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import evsaza.coolappsbyhappy.com.evsaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More_apps' links, and the banners and interstitials around every screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsAndAdsTest {

    @Test
    public void eachMoreAppsButtonOpensItsStorePage() {
        More_apps more = open(startLanding(), "More apps", More_apps.class);
        // Button words and URL resources pair by index; all ten must stay aligned.
        String[] words = {"Sad Shayari", "Urdu Shayari", "Love Shayari", "Festival SMS", "Day Wishes SMS",
                "Thought Collection", "Special SMS", "Shayari Duniya", "Status for Watsapp", "Special Day Status"};
        int[] urls = {R.string.app_url_sad_shayari, R.string.app_url_urdu_shayari, R.string.app_url_love_shayari,
                R.string.app_url_festival_sms, R.string.app_url_day_wishes_sms, R.string.app_url_thaought_sms,
                R.string.app_url_special_sms, R.string.app_url_shayari_duniya, R.string.app_url_status_for_Watsapp_sms,
                R.string.app_url_special_day_status_sms};
        for (int i = 0; i < words.length; i++) {
            click(more, words[i]);
            Intent intent = shadowOf(more).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(more.getString(urls[i]), intent.getDataString());
        }
    }

    @Test
    public void everyScreenShowsItsBannerOnceLoadedAndStillClosesOnBack() {
        Landing landing = startLanding();
        // The featured click's intent is followed at once, before the other opens, because follow
        // takes the next started activity and would otherwise receive this Content_list intent.
        landing.findViewById(R.id.lyt_featured).performClick();
        Activity content = follow(landing, Content_list.class);
        Activity[] screens = {open(landing, "Categories", Category_page.class), content,
                open(landing, "Search", Search.class), open(landing, "Bookmarks", Bookmark.class),
                open(landing, "More apps", More_apps.class)};
        // For each screen the banner container is visible and holds an AdView as its first child,
        // and back still finishes the screen with the ads set up around it.
        for (Activity screen : screens) {
            ViewGroup banner = screen.findViewById(R.id.adView);
            assertEquals(ViewGroup.VISIBLE, banner.getVisibility());
            assertTrue(banner.getChildAt(0) instanceof AdView);
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }
}
