/*
 * Shows links to other apps together with a banner ad and an interstitial ad. onCreate adds a
 * banner to the adView container, which stays hidden until the banner reports it has loaded, and
 * starts loading an interstitial. requestNewInterstitial creates the single interstitial field on
 * demand and loads an ad into it. displayInterstitial loads again and shows the ad only if one is
 * already loaded, and closing a shown ad starts the next load. onBackPressed tries the
 * interstitial on five of eight random draws and onResume tries it whenever the field is set.
 * onPause and onDestroy set the field to null.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import evsaza.coolappsbyhappy.com.evsaza.R;

import java.util.Random;

public class More_apps extends Activity  {
	
	   /**
	    * Null until requestNewInterstitial creates it, and reset to null in onPause and onDestroy.
	    * Each use either null-checks it or recreates it first.
	    */
	   private InterstitialAd interstitial;
	   private AdView adView;
	   int num;
	

	  
	    @Override
	    public void onCreate(Bundle icicle) {
	        super.onCreate(icicle);
	        setContentView(R.layout.activity_more_app);
	        setBanner();	  
	        requestNewInterstitial();

	    }


		/**
		 * Each link handler opens the URL held in its own string resource with ACTION_VIEW. The
		 * handlers differ only in which resource they read.
		 */
		public void sad_shayari_click(View view) {
			String url = getString(R.string.app_url_sad_shayari);
			  Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);		
		}

		public void urdu_shayari_click(View view) {
			String url = getString(R.string.app_url_urdu_shayari);
			  Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);		
		}

		public void love_shayari_click(View view) {
			String url = getString(R.string.app_url_love_shayari);
			  Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);		
		}

		public void festival_sms_click(View view) {
			String url = getString(R.string.app_url_festival_sms);
			  Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);		
		}

		public void day_wishes_sms_click(View view) {
			String url = getString(R.string.app_url_day_wishes_sms);
			  Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);		
		}

		public void thought_collection_click(View view) {
			String url = getString(R.string.app_url_thaought_sms);
			  Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);		
		}

		public void special_sms_click(View view) {
			String url = getString(R.string.app_url_special_sms);
			  Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);		
		}

		public void shayari_duniya_click(View view) {
			String url = getString(R.string.app_url_shayari_duniya);
			  Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);		
		}
		public void status_for_watsapp_click(View view) {
			String url = getString(R.string.app_url_status_for_Watsapp_sms);
			  Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);		
		}		
		
		public void special_day_status_click(View view) {
			String url = getString(R.string.app_url_special_day_status_sms);
			  Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);		
		}		

		/**
		 * Builds the interstitial only while the field is null. The onAdClosed listener makes
		 * every closed ad start loading the next one.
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
		 * Starts a new load before checking, so an ad is shown only if one had already finished
		 * loading. If none has, nothing is shown and the new load carries on asynchronously.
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
			 * Returns 1 to 8 inclusive; the count argument is not used.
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
				
				  // Draws 1, 4 and 5 skip the ad. Draws 2, 3, 6, 7 and 8 (through default) try to
				  // show it, so five presses in eight attempt an interstitial. super.onBackPressed
				  // runs either way, so the normal back handling still happens.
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
		 * False when the interstitial has been dropped to null or has no loaded ad.
		 */
		private boolean CheckForInterstitial() {

			boolean flag = false;
			if (interstitial != null) {
				flag = interstitial.isLoaded();
			}

			return flag;
		}	
		/**
		 * Makes sure the interstitial exists first, because calling loadAd on a null field would
		 * throw a NullPointerException.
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
		    // Hidden so the container collapses until onAdLoaded makes it visible.
		    layout.setVisibility(View.GONE);
		    layout.addView(adView);

		    // Create an ad request.
		    AdRequest adRequest = new AdRequest.Builder()
		       .build();

		    // Start loading the ad in the background.
		    adView.loadAd(adRequest);
		    // The listener is attached after loadAd is called. It reveals the container whenever a
		    // banner load succeeds.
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
		    	 // The banner is paused in onPause and resumed here. The interstitial is tried
		    	 // only if the field is still set: that holds on the first resume after onCreate,
		    	 // but not on a resume after a pause, because onPause nulls the field.
		    	 if (adView != null) 
		         	adView.resume();		    	
		    

		    	if (interstitial != null) 
		    		displayInterstitial();
		    }
		    
		    @Override
		    public void onPause(){
		    	
		    	if (adView != null) 
		         	adView.pause();
		    	
		       	// With the reference gone, the next call to requestNewInterstitial builds a new
		       	// InterstitialAd and its close listener.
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
