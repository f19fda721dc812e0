// Stand-in for Splunk Mint crash and event reporting (not served here): a plain stand-in that
// sends nothing anywhere and only writes the event to the device log.
package com.splunk.mint;

import android.util.Log;

import java.util.Map;

public class Mint {

    private static final String TAG = "Mint";

    public static void logEvent(String name, MintLogLevel level, Map<String, Object> data) {
        Log.i(TAG, level + " " + name + " " + data);
    }
}
