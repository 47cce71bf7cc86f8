/* Stand-in for the Audience Network SDK's Ad (see AudienceNetworkAds). */
package com.facebook.ads;

public interface Ad {
}
