// Stand-in for the Facebook Audience Network SDK (not served by a registry): no ad ever fills.
package com.facebook.ads;

public interface Ad {
}
