/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): keeps the test
 * devices it is given.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
