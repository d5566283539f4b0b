/*
 * Home screen. On creation it shows or hides the featured-category row, using the bookmarked
 * category that Db_common returns. It then passes its five icon rows, the featured row and the
 * featured text to Db_common.CheckAndCreateDB. The featured category and its id are held in static
 * fields, so they outlive this instance and the featured button reads them later. The other
 * handlers take the clicked View and open another activity or a URL from a string resource.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import evsaza.coolappsbyhappy.com.evsaza.R;

import java.util.List;

public class Landing extends Activity {

	public List<Categories_ctrl> lstCategory;

	/**
	 * Static, so the last value set by ShowFeaturedCategory persists across Landing instances. It
	 * is null when GetBookmarkedCategory returned null.
	 */
	public static Categories_ctrl featuredCategory = null;
	/**
	 * Read by btn_featured_click. Only values above 0 count as a featured category, so the default
	 * 0 makes that button do nothing.
	 */
	public static Integer featuredCategoryID = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_landing);
		LinearLayout lyt_icons1 = (LinearLayout) findViewById(R.id.lyt_icons1);
		LinearLayout lyt_icons2 = (LinearLayout) findViewById(R.id.lyt_icons2);
		LinearLayout lyt_icons3 = (LinearLayout) findViewById(R.id.lyt_icons3);
		LinearLayout lyt_icons4 = (LinearLayout) findViewById(R.id.lyt_icons4);
		LinearLayout lyt_icons5= (LinearLayout) findViewById(R.id.lyt_icons5);
		LinearLayout lyt_feature = (LinearLayout) findViewById(R.id.lyt_featured);
		TextView txt_featuredtext = (TextView) findViewById(R.id.txt_featuredtext);
		// Runs before CheckAndCreateDB, so the row first reflects what the database returns at
		// this point. The same row and text view are handed to CheckAndCreateDB below.
		ShowFeaturedCategory();
		Db_common obj_common = new Db_common();
		obj_common.CheckAndCreateDB(this, lyt_icons1, lyt_icons2, lyt_icons3,
				lyt_icons4,lyt_icons5, lyt_feature, txt_featuredtext);
	}

	public void ShowFeaturedCategory() {
		featuredCategory = Db_common.GetBookmarkedCategory(this);
		LinearLayout lyt_featured = (LinearLayout) findViewById(R.id.lyt_featured);
		// A category whose id is 0 or below is treated like no category and the row is hidden.
		// When the lookup returns null, featuredCategoryID keeps its previous static value.
		if (featuredCategory != null) {
			TextView txt_featuredtext = (TextView) findViewById(R.id.txt_featuredtext);
			featuredCategoryID = featuredCategory.getID();
			if (featuredCategoryID > 0) {
				lyt_featured.setVisibility(View.VISIBLE);
				txt_featuredtext.setText(featuredCategory.getName());
			} else {
				lyt_featured.setVisibility(View.GONE);
			}
		} else {
			lyt_featured.setVisibility(View.GONE);
		}
	}

	public void btn_start_click(View view) {
		Intent intent = new Intent(this, Category_page.class);
		startActivity(intent);
	}

	public void btn_featured_click(View view) {
		// The id goes to Content_list as decimal text under "SelectedCategory"; for example, 12 is
		// sent as "12".
		if (featuredCategoryID > 0) {
			Intent intent = new Intent(this, Content_list.class);
			intent.putExtra("SelectedCategory",
					Integer.toString(featuredCategoryID));
			startActivity(intent);
		}
	}

	public void img_category_click(View view) {
		Intent intent = new Intent(this, Category_page.class);
		startActivity(intent);
	}

	public void img_search_click(View view) {
		Intent intent = new Intent(this, Search.class);
		startActivity(intent);
	}

	public void img_bookmarks_click(View view) {
		Intent intent = new Intent(this, Bookmark.class);
		startActivity(intent);
	}
	public void app_like_click(View view) {
		// ACTION_VIEW lets the system choose what opens the URL. startActivity throws
		// ActivityNotFoundException if nothing can handle it.
		String url = getString(R.string.app_url);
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
	
	public void more_app_click(View view) {
		Intent intent = new Intent(this, More_apps.class);
		startActivity(intent);
	}
}
