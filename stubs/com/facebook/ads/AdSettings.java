/* Stand-in for the Audience Network SDK's AdSettings (see AudienceNetworkAds): it only keeps the test devices. */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
