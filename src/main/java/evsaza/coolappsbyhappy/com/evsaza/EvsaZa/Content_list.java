/*
 * Shows the texts of one category, chosen by the "SelectedCategory" intent extra, in a list with
 * bookmark and share actions, and places AdMob banner, interstitial and native ads around them.
 * onCreate sets up the banner, loads the entries through Db_common and binds them to a
 * Custom_native_define adapter, then starts loading an interstitial. The interstitial field is
 * shared: requestNewInterstitial creates it on demand, closing a shown ad loads a fresh one, and
 * onPause and onDestroy drop it. Back presses and resumes may show the interstitial once one has
 * finished loading. Row buttons find their data by child position inside the row's RelativeLayout.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.android.gms.ads.NativeExpressAdView;

import evsaza.coolappsbyhappy.com.evsaza.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Lists the entries of one category and shows interstitial, banner and native ads around them.
 */
public class Content_list extends Activity {


    //region Ad
    private LinearLayout layout;
    private AdView adView;
    /**
     * Created lazily by CheckAndCreateInterstitial and set back to null on pause and destroy, so
     * each use goes through that method or a null check.
     */
    private InterstitialAd interstitial;
    //endregion
    public List<Content_def_vrb> lstContent;
    /**
     * Set to true when a row's text is copied and shared.
     */
    public boolean dispintertrigger=false;
    //--------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setBanner and GetContentByCategory, since both look up
        // views in it.
        setContentView(R.layout.content_list);
        setBanner();
        GetContentByCategory();
        // Starts loading the first interstitial so one may be ready by the time back is pressed.
        requestNewInterstitial();
    }


    //region Interstitial Ad

    private void CheckAndCreateInterstitial() {
        // Builds the ad object only once; its listener requests a new ad each time a shown one is
        // closed, so another can be ready for the next display.
        if (interstitial == null) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.admob_key_interstitial));
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });
        }
    }

    public void displayInterstitial() {
        // A new load request is issued first, but loading is asynchronous, so whether an ad shows
        // here depends on an earlier load having already completed.
        requestNewInterstitial();
        Boolean adToBeShowed = false;
        if( CheckForInterstitial() && interstitial.isLoaded()) {
            adToBeShowed = true;
        }
        if (adToBeShowed) {
            interstitial.show();
        }
    }
    //endregion
    int num;
    private int  randomcheckforaddisplay(int count)
    {
        Random rand = new Random();
        //returns a random number between low & high, in this case 1-8
        int n = 8; // The maximum number
        int i = 1; // The customizable minimum number
        // nextInt(8) yields 0 to 7, so adding 1 gives 1 to 8 with equal chance; a draw of 0
        // returns 1, a draw of 7 returns 8.
        int randomNum = rand.nextInt((n - i) + 1) + i;

        return randomNum;
    }

        @Override
    public void onBackPressed() {

            // Values 2, 3, 6, 7 and 8 (through default) try to show the interstitial while 1, 4
            // and 5 do not, so 5 of 8 back presses attempt it; the activity then goes back either
            // way.
            switch (randomcheckforaddisplay(num)) {
                case 1:
                    break;
                case 2:
                    displayInterstitial();
                break;
                case 3:
                    displayInterstitial();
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
            super.onBackPressed();
        }
        private boolean CheckForInterstitial() {
        // Reports false rather than failing when the ad has not been created yet or was cleared by
        // onPause.
        boolean loaded = false;
        if (interstitial != null) {
            loaded = interstitial.isLoaded();
        }
        return loaded;
    }
    private void requestNewInterstitial() {
        // Ensures the ad object exists, since onPause may have cleared it, before asking for a
        // fresh ad.
        CheckAndCreateInterstitial();
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    //------------------------------ADS DISPLAY

    //set banner Ad
    private void setBanner() {
        LinearLayout layout;
            //AdMob banner
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getString(R.string.admob_key_banner));
            // The container starts hidden and the listener makes it visible only once an ad loads,
            // so no empty space shows when none arrives.
            layout = (LinearLayout) findViewById(R.id.adView);
            layout.setVisibility(View.GONE);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    layout.setVisibility(View.VISIBLE);
                }
            });

    }
    private void GetContentByCategory()
    {
        Intent intent = getIntent();
        // The category id arrives as a string extra; a missing or non-numeric value makes parseInt
        // throw NumberFormatException.
        Integer selected_CategoryID = Integer.parseInt(intent.getStringExtra("SelectedCategory"));

        lstContent= Db_common.GetTextByCategoryID(this,selected_CategoryID);
        List<HashMap<String,String>> aList = new ArrayList<HashMap<String, String>>();
        TextView txt_selected_cat=(TextView) findViewById(R.id.txt_selected_cat);
        // With no entries the heading keeps its layout text and no adapter is set, leaving the
        // list empty.
        if(lstContent.size()>0)
        {
            // The heading takes the category name from the first entry.
            txt_selected_cat.setText(lstContent.get(0).getCategoryName());



            for(int nSta=0; nSta<lstContent.size();nSta++)
            {
                HashMap<String,String> hm = new HashMap<String,String>();

                Content_def_vrb objCnt=lstContent.get(nSta);
                hm.put("id", String.valueOf(objCnt.getID()));
                hm.put("text",objCnt.getText() + System.getProperty("line.separator") + System.getProperty("line.separator") + " - " + objCnt.getAuthor());

                // The bookmark status is matched by comparing its string form, lower-cased, to
                // "true", choosing the filled or outline icon.
                if(String.valueOf(objCnt.getBookmarkStatus()).toLowerCase().equals(String.valueOf(true).toLowerCase()))
                    hm.put("bookmark", Integer.toString(R.drawable.icn_bookmarked) );
                else
                    hm.put("bookmark", Integer.toString(R.drawable.icn_bookmark) );

                aList.add(hm);
            }
            String[] from = { "id","text","bookmark"};
            int[] to = { R.id.txt_content_id2,R.id.list_content,R.id.img_bookmark};
            // This adapter's count feeds getNativeAdPlcaholderPositions; the list itself is bound
            // to Custom_native_define below.
            SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.result_content, from, to);
            int count = adapter.getCount();
            ArrayList<Integer> arryPos=getNativeAdPlcaholderPositions(count);

            ArrayList<Content_def_vrb> arrayContent=new ArrayList<Content_def_vrb>();

            for (Content_def_vrb content : lstContent)
            {
                arrayContent.add(content) ;
            }

            // The adapter gets its own ArrayList holding the entries collected in the loop above.
            Custom_native_define  adapter_Content=new Custom_native_define(this,arrayContent);

            ListView listView = (ListView) findViewById(R.id.listview_content);
            listView.setDivider(null);
            listView.setAdapter(adapter_Content);
        }
    }
    /**
     * Returns each multiple of 20 up to the total, but only when the total exceeds 26 (20 plus
     * 20/3 in integer division). For example, 50 gives 50/20 = 2 slots at 20 and 40, 27 gives just
     * 20, and 26 gives an empty list.
     */
    public ArrayList<Integer> getNativeAdPlcaholderPositions(int totalCount) {
        ArrayList<Integer> pos = new ArrayList<Integer>();
        Integer AdCounter=20;

        if (totalCount > AdCounter + (AdCounter/3)) {
            for (Integer i = 1; i <= (totalCount / AdCounter); i++)
                pos.add(AdCounter * i);

        }
        return pos;

    }
    public void btn_bookmark_click(View v)
    {

        // The button's parent must be the row's RelativeLayout, whose child 1 holds the content id
        // and child 2 the bookmark icon; a different child order in the row layout breaks these
        // casts.
        RelativeLayout vwParentRow =(RelativeLayout)v.getParent();

        TextView txtContentID = (TextView)vwParentRow.getChildAt(1);
        ImageView imgBookmark=(ImageView) vwParentRow.getChildAt(2);

        if(txtContentID!=null)
        {
            if(txtContentID.getText()!="")
            {
                Integer contentID=0;
                Boolean blnSuccess=false;
                contentID=Integer.parseInt((String) txtContentID.getText());
                // The icon and message follow the boolean returned by
                // Db_common.UpdateContentBookmark: true shows the filled icon, false the outline
                // one.
                blnSuccess=Db_common.UpdateContentBookmark(this,contentID);
                if (blnSuccess==true)
                {
                    imgBookmark.setImageResource(R.drawable.icn_bookmarked);
                    Toast.makeText(this, "Bookmarked successfully" , Toast.LENGTH_LONG).show();
                }
                else
                {
                    imgBookmark.setImageResource(R.drawable.icn_bookmark);
                    Toast.makeText(this, "Bookmark removed" , Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    public void btn_copy_click(View v)
    {
        RelativeLayout vwParentRow =(RelativeLayout)v.getParent();
        // Child 3 of the row is taken as the displayed text, which is both copied to the clipboard
        // and sent through the share chooser.
        TextView txtConten = (TextView)vwParentRow.getChildAt(3);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(txtConten.getText());

        dispintertrigger = true;

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.msg_default_subject));
        i.putExtra(Intent.EXTRA_TEXT, txtConten.getText());
        startActivity(Intent.createChooser(i,"Sharing is Fun"));
    }

    /**
     * Wraps a full-width native ad, sized 80 in ad units, in a container 320 pixels tall, starts
     * its load, appends the container to the given layout and returns it.
     */
    public LinearLayout getNativeAdContainer(LinearLayout lstLayout)
    {

        LinearLayout objLayout=new LinearLayout(this);
        ViewGroup.LayoutParams objParam=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 320);
        objLayout.setLayoutParams(objParam);

        NativeExpressAdView nativeAdView = new NativeExpressAdView(this);

        nativeAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 80));
        nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 320));
        nativeAdView.setAdUnitId(getString(R.string.admob_key_native));
        objLayout.addView(nativeAdView);
        AdRequest requestNativeAd = new AdRequest.Builder().build();
        nativeAdView.loadAd(requestNativeAd);

        lstLayout.addView(objLayout);
        return objLayout;
    }
    public void displaybanner(){
        Boolean adToBeShowed = false;
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Wi-Fi is checked first, but either one being connected shows the banner.
        NetworkInfo mobileNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((wifiNetInfo != null) && (wifiNetInfo.isAvailable()) && (wifiNetInfo.isConnected())) {
          adToBeShowed = true;
        } else if ((mobileNetInfo != null) && (mobileNetInfo.isAvailable()) && (mobileNetInfo.isConnected())) {
            adToBeShowed = true;
        } else {
            adToBeShowed = false;
        }
        // Only the container's visibility changes here; no ad request is made.
        layout.setVisibility(adToBeShowed ?View.VISIBLE:View.GONE);
    }
    public void disInterstitial()
    {
        // Unlike displayInterstitial, this shows an ad only if one is already loaded and requests
        // no new one.
        if ((this.interstitial != null)&&(this.interstitial.isLoaded()))
        {
            this.interstitial.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }

        // The field is set on the first resume after onCreate; onPause clears it, so later resumes
        // skip this branch unless something has recreated the ad.
        if (interstitial != null) {
           displayInterstitial();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }

        if (interstitial != null) {
            // Dropping the reference means the next requestNewInterstitial builds a new ad object
            // with its own listener.
            interstitial = null;
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        if (interstitial != null) {
            interstitial = null;
        }

        super.onDestroy();
    }
}
