// Stand-in for the Airpush ad SDK, which no registry serves: it shows no ads and calls no server.
// It only logs that it was started, with the app id it was given.
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {
    public Airpush(Context context, String appId, String apiKey, boolean flag1,
            boolean flag2, boolean flag3) {
        Log.i("Airpush", "stand-in started for app id " + appId);
    }
}
