// Stand-in for ParseUI's login loading listener (ParseUI is not served): the sign-in activity
// implements it so its fragments can show and hide a loading state.
package com.parse.ui.login;

public interface ParseOnLoadingListener {
    void onLoadingStart(boolean showSpinner);

    void onLoadingFinish();
}
