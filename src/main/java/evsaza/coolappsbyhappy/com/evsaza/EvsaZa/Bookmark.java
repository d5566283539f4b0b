/*
 * Shows the saved messages in a list, lets the user toggle a bookmark on a message or share its
 * text, and runs a banner ad and an interstitial ad around the screen's lifecycle. onCreate loads
 * the list from Db_common, builds the banner and starts loading an interstitial. The interstitial
 * field is shared by the lifecycle callbacks, the back handler and the ad listener, which starts a
 * new load after each close. The row buttons find their data by position among the row's child
 * views, so they depend on the row layout's child order.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import evsaza.coolappsbyhappy.com.evsaza.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class Bookmark extends Activity {
    /**
     * Created in setBanner, then paused, resumed and destroyed along with the activity.
     */
    private AdView adView;
    /**
     * Created lazily by CheckAndCreateInterstitial and set back to null on pause and destroy, so
     * any method that uses it must recreate it first.
     */
    private InterstitialAd interstitial;
    private LinearLayout layout;
    /**
     * Rows fetched from Db_common; list positions match adapter positions because the adapter is
     * built from this list in the same order.
     */
    public List<Content_def_vrb> lstContent;
    int num;
    public boolean dispintertrigger = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmarks_list);
        // Runs after setContentView because it looks up the list views by id.
        GetBookmarkedContent();

        setBanner();
        requestNewInterstitial();
    }

    /**
     * Rebuilds the adapter from scratch on each call, so calling it again after a bookmark change
     * refreshes the rows; an empty result hides the list and shows the empty-state layout instead.
     */
    private void GetBookmarkedContent() {
        this.lstContent = Db_common.GetBookmarkedContent(this);
        List<HashMap<String, String>> aList = new ArrayList<>();
        LinearLayout ll_empty = (LinearLayout) findViewById(R.id.layout_empty);
        ListView listView = (ListView) findViewById(R.id.listview_content);
        if (this.lstContent.size() > 0) {
            ll_empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            for (int nSta = 0; nSta < this.lstContent.size(); nSta++) {
                HashMap<String, String> hm = new HashMap<>();
                Content_def_vrb objContent = this.lstContent.get(nSta);
                hm.put("id", String.valueOf(objContent.getID()));
                hm.put("text", objContent.getText());
                // getBookmarkStatus returns a string, so the check ignores case: "True" or "TRUE"
                // picks the filled icon, while anything else, including "null" for an unset
                // status, picks the outline icon.
                if (String.valueOf(objContent.getBookmarkStatus()).toLowerCase().equals(String.valueOf(true).toLowerCase())) {
                    // The drawable id is stored as a decimal string; SimpleAdapter turns a string
                    // bound to an ImageView back into a resource id.
                    hm.put("bookmark", Integer.toString(R.drawable.icn_bookmarked));
                } else {
                    hm.put("bookmark", Integer.toString(R.drawable.icn_bookmark));
                }
                hm.put("catname", objContent.getCategoryName());
                aList.add(hm);
            }
            // Keys and view ids pair up by index: "id" fills txt_content_id2, "text" fills
            // list_content, "bookmark" fills img_bookmark and "catname" fills txt_content_cat.
            SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.result_content_detail, new String[]{"id", "text", "bookmark", "catname"}, new int[]{R.id.txt_content_id2, R.id.list_content, R.id.img_bookmark, R.id.txt_content_cat});
            listView.setDivider(null);
            listView.setAdapter(adapter);
            // Returning here skips the empty-state branch below.
            return;
        }
        ll_empty.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Handles the bookmark button in a row: it reads the content id from the row, toggles the
     * bookmark in the database, shows which way it went, and reloads the list.
     */
    public void btn_bookmark_click(View v) {
        RelativeLayout vwParentRow = (RelativeLayout) v.getParent();
        // Assumes the id TextView is the row's second child; reordering result_content_detail
        // would make this read the wrong view or fail the cast.
        TextView txtContentID = (TextView) vwParentRow.getChildAt(1);
        if (txtContentID != null && txtContentID.getText() != "") {
            Integer contentID = 0;
            // parseInt throws NumberFormatException if the text is not a plain integer.
            contentID = Integer.parseInt((String) txtContentID.getText());
            // A true result is reported as a new bookmark and false as a removal.
            if (Db_common.UpdateContentBookmark(this, contentID)) {
                Toast.makeText(this, "Bookmarked successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Bookmark removed", Toast.LENGTH_LONG).show();
            }
            GetBookmarkedContent();
        }
    }

    /**
     * Copies the row's message text to the clipboard and also offers it to other apps through the
     * share chooser.
     */
    public void btn_copy_click(View v) {
        // Relies on the message text being the row's fifth child.
        TextView child = (TextView) ((RelativeLayout) v.getParent()).getChildAt(4);
        this.dispintertrigger = true;
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(child.getText());
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Cool SMS");
        i.putExtra(Intent.EXTRA_TEXT, child.getText());
        startActivity(Intent.createChooser(i, "Sharing is Fun"));
    }

    /**
     * Builds the interstitial only while the field is null; its close listener starts loading the
     * next ad so one may be ready for the next display.
     */
    private void CheckAndCreateInterstitial() {
        if (this.interstitial == null) {
            this.interstitial = new InterstitialAd(this);
            this.interstitial.setAdUnitId(getString(R.string.admob_key_interstitial));
            this.interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    Bookmark.this.requestNewInterstitial();
                }
            });
        }
    }

    /**
     * Starts a fresh load first, then shows the ad only if one is already loaded; an ad that is
     * still loading is skipped, not queued.
     */
    public void displayInterstitial() {
        requestNewInterstitial();
        int adToBeShowed = 0;
        if (CheckForInterstitial() && this.interstitial.isLoaded()) {
            adToBeShowed = 1;
        }
        if (adToBeShowed != 0) {
            this.interstitial.show();
        }
    }

    /**
     * Returns a uniform value from 1 to 8.
     */
    private int randomcheckforaddisplay(int count) {
        return new Random().nextInt(8) + 1;
    }

    // Shows an interstitial on a random share of back presses
    public void onBackPressed() {
        // Values 2, 3, 6, 7 and 8 (through default) try to show an ad and 1, 4 and 5 do not, so
        // about 5 in 8 back presses attempt one.
        switch (randomcheckforaddisplay(this.num)) {
            case 2:
            case 3:
                displayInterstitial();
                break;
            case 1:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                displayInterstitial();
                break;
            case 7:
                displayInterstitial();
                break;
            default:
                displayInterstitial();
                break;
        }
        // Runs after the ad attempt, so the activity still closes whether or not an ad was shown.
        super.onBackPressed();
    }

    /**
     * Returns false when no interstitial exists, so callers need no separate null check.
     */
    private boolean CheckForInterstitial() {
        boolean isLoaded = false;
        if (this.interstitial != null) {
            isLoaded = this.interstitial.isLoaded();
        }
        return isLoaded;
    }

    /**
     * Makes sure an instance exists before loading, since pause and destroy clear the field.
     */
    private void requestNewInterstitial() {
        CheckAndCreateInterstitial();
        this.interstitial.loadAd(new AdRequest.Builder().build());
    }

    private void setBanner() {
        this.adView = new AdView(this);
        this.adView.setAdSize(AdSize.SMART_BANNER);
        this.adView.setAdUnitId(getString(R.string.admob_key_banner));
        // Declared final so the anonymous listener below can capture it.
        final LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
        // Hidden until an ad actually loads, so the container takes no space when no ad arrives.
        layout.setVisibility(View.GONE);
        layout.addView(this.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The first resume after onCreate finds the interstitial created there and tries to show it;
     * after a pause the field is null, so later resumes skip this until something recreates it.
     */
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
        if (this.interstitial != null) {
            displayInterstitial();
        }
    }

    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        // Dropping the reference means the next resume shows no interstitial and the next request
        // builds a new one.
        if (this.interstitial != null) {
            this.interstitial = null;
        }
        super.onPause();
    }

    /**
     * Frees the banner's resources before the activity goes away.
     */
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.interstitial != null) {
            this.interstitial = null;
        }
        super.onDestroy();
    }
}
