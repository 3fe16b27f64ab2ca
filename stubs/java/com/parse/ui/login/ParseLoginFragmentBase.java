// Stand-in for ParseUI's base login fragment (ParseUI is not served): the app's sign-in fragments
// extend it for the loading state (through the activity's ParseOnLoadingListener) and debug logs.
package com.parse.ui.login;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ParseLoginFragmentBase extends Fragment {

    /** Set by the subclass when it is attached to its activity. */
    protected ParseOnLoadingListener onLoadingListener;

    public void loadingStart(boolean showSpinner) {
        if (onLoadingListener != null) {
            onLoadingListener.onLoadingStart(showSpinner);
        }
    }

    public void loadingFinish() {
        if (onLoadingListener != null) {
            onLoadingListener.onLoadingFinish();
        }
    }

    public void debugLog(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    /** True once the fragment has no activity or its activity is being destroyed. */
    public boolean isActivityDestroyed() {
        FragmentActivity activity = getActivity();
        return activity == null || activity.isDestroyed();
    }
}
