/*
 * Lists all categories from Db_common with an icon, a name and a message count, and opens the
 * message list for the category the user taps. A tap looks up the tapped position in lstCategory
 * and passes that category's id to Content_list as a string extra named "SelectedCategory". The
 * screen also carries a banner ad and an interstitial that is reloaded after each close. A back
 * handler tries to show the interstitial on a random share of presses. The interstitial field is
 * shared by these parts and is cleared on pause and destroy.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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

public class Category_page extends Activity {
    private AdView adView;
    private InterstitialAd interstitial;
    private LinearLayout layout;
    /**
     * Kept so a click position can be turned back into a category id; the adapter rows are built
     * from this list in the same order.
     */
    public List<Categories_ctrl> lstCategory;
    int num;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_page);
        // Runs after setContentView because it looks up the ad container by id.
        setBanner();
        ListView listView = (ListView) findViewById(R.id.listview_main);
        // The listener is attached before the adapter exists; clicks only arrive once
        // GetAllCategories fills the list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category_page.this.StartContentActivity(position);
            }
        });
        GetAllCategories();
    }

    public void StartContentActivity(int position) {
        Intent intent = new Intent(this, Content_list.class);
        // Example: tapping the third row sends the id of lstCategory.get(2), so a category with id
        // 7 is sent as the string "7".
        intent.putExtra("SelectedCategory", Integer.toString(this.lstCategory.get(position).getID()));
        startActivity(intent);
    }

    /**
     * Loads categories once; when there are none, no adapter is set and the list shows nothing.
     */
    private void GetAllCategories() {
        this.lstCategory = Db_common.GetAllCategories(this);
        List<HashMap<String, String>> aList = new ArrayList<>();
        if (this.lstCategory.size() > 0) {
            for (int nSta = 0; nSta < this.lstCategory.size(); nSta++) {
                HashMap<String, String> hm = new HashMap<>();
                Categories_ctrl objCat = this.lstCategory.get(nSta);
                // The drawable id is stored as a string; SimpleAdapter resolves it back to an
                // image for the ImageView.
                hm.put("photo", Integer.toString(GetCategoryImage(objCat)));
                hm.put("name", objCat.getName());
                // The count is bound as text into list_line.
                hm.put("line", String.valueOf(objCat.getMessageCount()));
                aList.add(hm);
            }
            SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.result_list, new String[]{"photo", "name", "line"}, new int[]{R.id.list_photo, R.id.list_name, R.id.list_line});
            ListView listView = (ListView) findViewById(R.id.listview_main);
            listView.setDivider(null);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Maps the category's image code to a bundled drawable, so "5" gives love and "11" gives
     * winter; "0" and any code not listed give icn_featured. getImage must not be null, since
     * equals is called on its result.
     */
    private int GetCategoryImage(Categories_ctrl obj) {
        int imageID = R.drawable.icn_featured;
        if (obj.getImage().equals("0")) {
            imageID = R.drawable.icn_featured;
        } else if (obj.getImage().equals("1")) {
            imageID = R.drawable.hindi;
        } else if (obj.getImage().equals("2")) {
            imageID = R.drawable.short_hindi;
        } else if (obj.getImage().equals("3")) {
            imageID = R.drawable.student;
        } else if (obj.getImage().equals("4")) {
            imageID = R.drawable.birthday;
        } else if (obj.getImage().equals("5")) {
            imageID = R.drawable.love;
        } else if (obj.getImage().equals("6")) {
            imageID = R.drawable.friendship;
        } else if (obj.getImage().equals("7")) {
            imageID = R.drawable.sorry;
        } else if (obj.getImage().equals("8")) {
            imageID = R.drawable.good_morning;
        } else if (obj.getImage().equals("9")) {
            imageID = R.drawable.good_night;
        } else if (obj.getImage().equals("10")) {
            imageID = R.drawable.greeting;
        } else if (obj.getImage().equals("11")) {
            imageID = R.drawable.winter;
        }
        return imageID;
    }

    /**
     * Shows the banner container when Wi-Fi or mobile data is both available and connected,
     * checking Wi-Fi first.
     */
    public void displaybanner() {
        int visibility = View.VISIBLE;
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getNetworkInfo may return null for a network type the device lacks, hence the null
        // checks below.
        NetworkInfo mobileNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isConnected = false;
        if (wifiNetInfo != null && wifiNetInfo.isAvailable() && wifiNetInfo.isConnected()) {
            isConnected = true;
        } else if (mobileNetInfo != null && mobileNetInfo.isAvailable() && mobileNetInfo.isConnected()) {
            isConnected = true;
        }
        if (!isConnected) {
            // Hides the banner when offline.
            visibility = View.GONE;
        }
        this.layout.setVisibility(visibility);
    }

    /**
     * Created only while the field is null; the close listener starts loading the next ad.
     */
    private void CheckAndCreateInterstitial() {
        if (this.interstitial == null) {
            this.interstitial = new InterstitialAd(this);
            this.interstitial.setAdUnitId(getString(R.string.admob_key_interstitial));
            this.interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    Category_page.this.requestNewInterstitial();
                }
            });
        }
    }

    /**
     * Requests a new ad first, then shows one only if it is already loaded.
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
        // Values 2, 3, 6, 7 and 8 (through default) attempt an ad and 1, 4 and 5 do not, so about
        // 5 in 8 presses try one.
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
        // The activity closes whether or not an ad was shown.
        super.onBackPressed();
    }

    /**
     * Returns false when no interstitial exists.
     */
    private boolean CheckForInterstitial() {
        boolean isLoaded = false;
        if (this.interstitial != null) {
            isLoaded = this.interstitial.isLoaded();
        }
        return isLoaded;
    }

    /**
     * Recreates the interstitial before loading if pause or destroy cleared it.
     */
    private void requestNewInterstitial() {
        CheckAndCreateInterstitial();
        this.interstitial.loadAd(new AdRequest.Builder().build());
    }

    private void setBanner() {
        this.adView = new AdView(this);
        this.adView.setAdSize(AdSize.SMART_BANNER);
        this.adView.setAdUnitId(getString(R.string.admob_key_banner));
        final LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
        // Hidden until onAdLoaded, so an empty container takes no space.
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
     * After onCreate the interstitial exists and this tries to show it; after a pause the field is
     * null and this step is skipped.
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
        // Clearing it means the next resume shows no interstitial, and the next request builds a
        // fresh one.
        if (this.interstitial != null) {
            this.interstitial = null;
        }
        super.onPause();
    }

    /**
     * Frees the banner's resources before the activity ends.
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
