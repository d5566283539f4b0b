// Stand-in for the ads SDK (com.google.android.gms.ads), which is not rebuilt here; see README.
// No network and nothing drawn: a load finishes on the main looper, after the call that asked
// for it has returned, and then tells the listener that is set at that time.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** As wide as it is offered and as tall as a banner: 50dp where the size leaves it to the screen. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightDp = adSize == null || adSize.height < 0 ? 50 : adSize.height;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(heightDp * getResources().getDisplayMetrics().density));
    }

    /**
     * Never fails, unlike the SDK, whose load can end in onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
