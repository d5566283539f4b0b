/*
 * Binds each content entry to a row inflated from result_content, filling the id, the text with
 * its author and the bookmark icon that Content_list's row buttons later read by child position.
 * Line-break tags in the text are turned into line separators on the entry itself before display.
 * When a row view is inflated rather than reused, a one-in-eight random draw decides whether a
 * native ad container is added to it, and reused rows keep whatever ad they already hold.
 */
package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import evsaza.coolappsbyhappy.com.evsaza.R;

import java.util.ArrayList;
import java.util.Random;

public class Custom_native_define extends ArrayAdapter<Content_def_vrb> {

    Context ctx;
    ArrayList<Integer> data = null;
    int layoutResourceId;

    public Custom_native_define(Context context, ArrayList<Content_def_vrb> content) {
        // Resource id 0 is passed because getView inflates result_content itself instead of
        // relying on ArrayAdapter's default view.
        super(context, 0,content);
        ctx=context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Content_def_vrb objCnt = getItem(position);

        Boolean isNewRow=false;

        if (convertView == null) {
            isNewRow=true;
            // If there's no view to re-use, inflate a brand new view for row
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.result_content, parent, false);
        }
        TextView tvID = (TextView) convertView.findViewById(R.id.txt_content_id2);
        TextView tvConten = (TextView) convertView.findViewById(R.id.list_content);
        ImageView tvImage = (ImageView) convertView.findViewById(R.id.img_bookmark);
        LinearLayout tvLayoutAd = (LinearLayout) convertView.findViewById(R.id.nativeAdViewForContainer);

        // "<br />" is first normalized to "<br/>" so both forms become line separators in the next
        // step; the entry is changed in place, so later calls find no tags left to replace.
        objCnt.setText(objCnt.getText().replace("<br />","<br/>"));
        objCnt.setText(objCnt.getText().replace("<br/>",System.getProperty("line.separator")));

        tvID.setText(String.valueOf(objCnt.getID()));
        tvConten.setText(objCnt.getText() +System.getProperty("line.separator") +System.getProperty("line.separator") + " - " + objCnt.getAuthor());

        if(String.valueOf(objCnt.getBookmarkStatus()).toLowerCase().equals(String.valueOf(true).toLowerCase()))
            tvImage.setImageResource(R.drawable.icn_bookmarked);
        else
            tvImage.setImageResource(R.drawable.icn_bookmark);

        // Ads are added only to freshly inflated rows, since addView appends and doing it on
        // recycled views would stack another container on each rebinding.
        if(isNewRow)
            if(checkForNativeAdDisplay(position))
                    tvLayoutAd.addView(getNativeAdContainer());

        // The tag carries the bound entry with the row view.
        convertView.setTag(objCnt);
        return convertView;
    }
    /**
     * Builds the same 320-pixel container as Content_list.getNativeAdContainer but returns it
     * unattached, leaving getView to add it to the row.
     */
    private LinearLayout getNativeAdContainer()
    {

        LinearLayout objLayout=new LinearLayout(ctx);
        ViewGroup.LayoutParams objParam=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 320);
        objLayout.setLayoutParams(objParam);

        NativeExpressAdView nativeAdView = new NativeExpressAdView(ctx);

        nativeAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 80));
        nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 320));
        nativeAdView.setAdUnitId(ctx.getString(R.string.admob_key_native));
        objLayout.addView(nativeAdView);
        AdRequest requestNativeAd = new AdRequest.Builder().build();
        nativeAdView.loadAd(requestNativeAd);
        return objLayout;
    }
    private Boolean checkForNativeAdDisplay(int count)
    {
        Integer AdCounter=7;
        Random rand = new Random();
        Integer randomNum = 0;
        int n = 8; // The maximum number
        int i = 1; // The customizable minimum number
        // Draws 1 to 8 uniformly and returns true only for 7, so each newly inflated row has a
        // one-in-eight chance of an ad.
        randomNum = rand.nextInt((n - i) + 1) + i;
        return (randomNum == AdCounter);
    }
}
