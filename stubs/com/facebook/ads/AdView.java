// Stand-in for the Facebook Audience Network SDK (not served by a registry): no ad ever fills.
// The banner is a plain, empty view that a container can hold; loading it never fills it.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
