// Stand-in for the ads SDK (com.google.android.gms.ads), which is not rebuilt here; see README.
package com.google.android.gms.ads;

public final class AdSize {
    /** Width that fills the container. */
    public static final int FULL_WIDTH = -1;
    /** Width of the screen, height chosen by the screen's size. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, -2);

    private final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
