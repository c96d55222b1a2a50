// Stand-in for the Facebook Audience Network SDK's Ad (ad services are not rebuilt here).
package com.facebook.ads;

/**
 * Declares only destroy(); the Audience Network SDK's Ad also declares loadAd() and
 * getPlacementId().
 */
public interface Ad {
    void destroy();
}
