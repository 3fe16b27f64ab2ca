// Stand-in for Firebase Performance's RemoteConfigManager. There is no Remote Config service here;
// a failed fetch is only logged, and the default settings stay in force.
package com.google.firebase.perf.config;

import android.util.Log;

public class RemoteConfigManager {

    public void onFetchFailed(Exception e) {
        Log.w("FirebasePerformance", "Call to Remote Config failed: " + e + ". This may cause a degraded experience with Firebase Performance.");
    }
}
