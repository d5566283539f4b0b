/*
 * Searches stored content for the typed text and lists the matches. Each row shows an id, the
 * text, a bookmark icon and a category name, and row buttons toggle the bookmark or copy and share
 * the text. The row handlers find their views by child position inside the row's RelativeLayout,
 * so they depend on the order of views in result_content_detail. A banner appears once it has
 * loaded. A single interstitial field is created on demand, tried on back press for five of eight
 * random draws and on resume while the field is set, and dropped in onPause and onDestroy.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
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

import evsaza.coolappsbyhappy.com.evsaza.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class Search extends Activity {

	public List<Categories_ctrl> lstCategory;
	/**
	 * Holds the result of the last valid search and is replaced on each new one.
	 */
	public List<Content_def_vrb> lstContent;
	private InterstitialAd interstitial;
	private AdView adView;
	int num;
	
	/**
	 * Set when the share chooser is launched and cleared on the next onResume. Whether onResume
	 * tries the interstitial does not depend on it.
	 */
	public boolean dispintertrigger =false;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		setBanner();
		 requestNewInterstitial();
	}

	public void btn_search_click(View view) {
		EditText txt_search = (EditText) findViewById(R.id.txt_search);
		String searchText = txt_search.getText().toString();
		// Invalid text only shows a toast, so the previous results stay as they were.
		if (ValidateSearchText(searchText)) {
			lstContent = Db_common.GetContentAfterSearch(this, searchText);
			HashMap<String, String> hm = null;
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			ListView listView = (ListView) findViewById(R.id.listview_search);
			// With no matches the list is hidden but its adapter is kept, so the old rows stay
			// attached while invisible.
			if (lstContent.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				for (int nSta = 0; nSta < lstContent.size(); nSta++) {
					hm = new HashMap<String, String>();
					Content_def_vrb objContent = lstContent.get(nSta);
					hm.put("id", String.valueOf(objContent.getID()));
					hm.put("text", objContent.getText());
					// The status is compared as lowercase text, so both a Boolean true and a
					// string such as "True" select the filled icon. Any other value gets the empty
					// icon.
					if (String.valueOf(objContent.getBookmarkStatus())
							.toLowerCase()
							.equals(String.valueOf(true).toLowerCase())) {
						// The drawable id is stored as text. SimpleAdapter binds it to the
						// ImageView by parsing it back into a resource id.
						hm.put("bookmark",
								Integer.toString(R.drawable.icn_bookmarked));
					} else {
						hm.put("bookmark",
								Integer.toString(R.drawable.icn_bookmark));
					}
					hm.put("catname", objContent.getCategoryName());
					aList.add(hm);
				}

				// from and to pair up by position: id, text, bookmark icon and category name fill
				// the four row views in that order.
				String[] from = { "id", "text", "bookmark", "catname" };
				int[] to = { R.id.txt_content_id2, R.id.list_content,
						R.id.img_bookmark, R.id.txt_content_cat };

				SimpleAdapter adapter = new SimpleAdapter(getBaseContext(),
						aList, R.layout.result_content_detail, from, to);
				listView.setDivider(null);
				listView.setAdapter(adapter);
			} else {
				listView.setVisibility(View.GONE);
			}
		} else {
			Toast.makeText(this, "Not a valid text for Search.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only null and the empty string fail. A string of spaces passes and is sent to the search.
	 */
	public Boolean ValidateSearchText(String searchText) {
		Boolean validText = false;
		if (searchText != null && !searchText.isEmpty()) {
			validText = true;
		}

		return validText;
	}

	public void btn_bookmark_click(View v) {
		// Child 1 of the row is taken as the id text and child 3 as the bookmark image. Reordering
		// views in the row layout changes what these lookups return.
		RelativeLayout vwParentRow = (RelativeLayout) v.getParent();
		TextView txtContentID = (TextView) vwParentRow.getChildAt(1);
		ImageView imgBookmark = (ImageView) vwParentRow.getChildAt(3);
		if (txtContentID != null && txtContentID.getText() != "") {
			Integer contentID = 0;
			Boolean isBookmarked = false;
			// The id cell holds the decimal id the adapter bound, so "42" becomes 42. Text that is
			// not an integer makes parseInt throw NumberFormatException.
			contentID = Integer.parseInt((String) txtContentID.getText());

			// The return value is treated as the new state: true means the row is now bookmarked,
			// and the icon and toast follow it.
			isBookmarked = Db_common.UpdateContentBookmark(this, contentID);
			if (isBookmarked) {
				imgBookmark.setImageResource(R.drawable.icn_bookmarked);
				Toast.makeText(this, "Bookmarked successfully",
						Toast.LENGTH_LONG).show();
			} else {
				imgBookmark.setImageResource(R.drawable.icn_bookmark);
				Toast.makeText(this, "Bookmark removed", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	public void btn_copy_click(View v) {
		RelativeLayout vwParentRow = (RelativeLayout) v.getParent();
		// Child 4 of the row is taken as the content text. That text is put on the clipboard and
		// is also sent through the share chooser.
		TextView txtContent = (TextView) vwParentRow.getChildAt(4);

		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

		clipboard.setText(txtContent.getText());

		dispintertrigger = true;
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.msg_default_subject));
		i.putExtra(Intent.EXTRA_TEXT, txtContent.getText());
		// The chooser offers every app that accepts plain text. The subject comes from a string
		// resource.
		startActivity(Intent.createChooser(i, "Sharing is Fun"));		
	
	}
	/**
	 * Creates the interstitial only while the field is null. Its onAdClosed listener starts the
	 * next load as soon as an ad is dismissed.
	 */
	private void CheckAndCreateInterstitial() {
		if (interstitial == null) {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getString(R.string.admob_key_interstitial));

			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// load a new interstitial once this one is closed
					requestNewInterstitial();
				}
			});
		}
	}

	/**
	 * Requests a new ad before checking, so only an ad that had already loaded is shown. Otherwise
	 * nothing appears and the new load continues asynchronously.
	 */
	public void displayInterstitial() {

		requestNewInterstitial();
		Boolean adToBeShowed = false;
		if (CheckForInterstitial()) {
			if (interstitial.isLoaded() == true) {
				adToBeShowed = true;
			}
		}
		if (adToBeShowed == true) {

			interstitial.show();
		}
	}	

		/**
		 * Returns 1 to 8 inclusive; count has no effect on the result.
		 */
		private int randomcheckforaddisplay( int count)
		{  
		 Random randomno= new Random();
		 int randomNum = randomno.nextInt(8) + 1;
		 
	    return randomNum;
		}
	
	@Override
    public void onBackPressed() {

			 int displayflag=randomcheckforaddisplay(num);
			
			  // Draws 1, 4 and 5 skip the ad. Draws 2, 3, 6, 7 and 8 (through default) try it,
			  // which is five in eight. The back press is always passed on to super.
			  switch (displayflag) {
				case 1: break;
				case 2: displayInterstitial(); break;
				case 3: displayInterstitial();  break;
				case 4: break;
				case 5: break;
				case 6: displayInterstitial(); break;
				case 7: displayInterstitial(); break;
			   default: displayInterstitial(); break;			
			  }
		super.onBackPressed();
	 
    }
	/**
	 * False both when the field is null and when no ad has loaded.
	 */
	private boolean CheckForInterstitial() {

		boolean flag = false;
		if (interstitial != null) {
			flag = interstitial.isLoaded();
		}

		return flag;
	}	
	/**
	 * Ensures the field exists before loadAd, since that call would throw on null.
	 */
	private void requestNewInterstitial() {
		CheckAndCreateInterstitial();
		AdRequest adRequest = new AdRequest.Builder().build();
		
		interstitial.loadAd(adRequest);

	}
	
	private void setBanner() {
		   // Create an ad.
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(getString(R.string.admob_key_banner));

	    // Add the AdView to the view hierarchy. The view will have no size
	    // until the ad is loaded.
	    final LinearLayout layout = (LinearLayout)findViewById(R.id.adView);
	    // Kept hidden so the empty container takes no space until onAdLoaded reveals it.
	    layout.setVisibility(View.GONE);
	    layout.addView(adView);

	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder()
	       .build();

	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
	    adView.setAdListener(new AdListener(){
	    	@Override
            public void onAdLoaded(){
                layout.setVisibility(View.VISIBLE);
            }
	    });
	    
	  
	     }

	  
	    @Override
	    public void onResume(){
	    	 super.onResume();
	    	 if (adView != null) 
	         	adView.resume();		    	
	    	   if (dispintertrigger) {
	    		   dispintertrigger =false;	
	    	   }
	    	// True on the first resume after onCreate. After any pause the field is null and the
	    	// interstitial is skipped until something recreates it.
	    	if (interstitial != null) 
	    		displayInterstitial();
	    }
	    
	    @Override
	    public void onPause(){
	    	
	    	if (adView != null) 
	         	adView.pause();
	    	
	       	// Dropping the reference means the next request builds a new InterstitialAd along with
	       	// its close listener.
	       	if (interstitial != null) 
	       		interstitial =null;
	    	super.onPause();	    		    	
	    }
	    @Override
	    public void onDestroy(){
	    	if (adView != null)
	            adView.destroy();
	    	if(interstitial != null) 
	    		interstitial = null;
	    	super.onDestroy();	    	
	    }
	     
	

}
