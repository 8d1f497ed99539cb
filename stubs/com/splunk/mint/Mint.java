// Stand-in for the Mint crash and analytics SDK, which no package registry serves: it sends
// nothing anywhere and only writes the session start and each event to the Android log.
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {

    private static final String TAG = "Mint";

    public static void initAndStartSession(Context context, String apiKey) {
        Log.i(TAG, "session started for " + context.getPackageName());
    }

    public static void logEvent(String eventName, MintLogLevel level, String key, String value) {
        Log.i(TAG, level + " " + eventName + " " + key + "=" + value);
    }
}
