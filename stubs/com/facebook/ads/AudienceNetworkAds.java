// Stand-in for the Facebook Audience Network SDK (not served by a registry): no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, where the SDK's call starts the Audience Network.
     */
    public static void initialize(Context context) {
    }
}
