// Stand-in for the ads SDK (com.google.android.gms.ads), which is not rebuilt here; see README.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
