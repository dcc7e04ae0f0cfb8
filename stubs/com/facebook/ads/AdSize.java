// Stand-in for the Facebook Audience Network SDK (not served by a registry): no ad ever fills.
package com.facebook.ads;

public class AdSize {
    /**
     * Holds no width or height, unlike the SDK's AdSize.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
