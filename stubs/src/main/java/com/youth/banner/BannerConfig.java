// Stand-in for banner 1.x's com.youth.banner.BannerConfig (not on Maven Central).
package com.youth.banner;

public final class BannerConfig {

    /** Indicator style: a row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator position: centred along the bottom. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
