// Stand-in for the ads SDK (com.google.android.gms.ads), which is not rebuilt here; see README.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
