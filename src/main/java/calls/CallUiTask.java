package calls;

import android.view.View;

import dating.inmessage.net.home.calls.CallActivity;

/**
 * Kind 1: a tap on the main video of a call shows or hides the call controls (run on the UI
 * thread by ActionClickListener kind 1).
 */
public final class CallUiTask implements Runnable {

    public final CallActivity activity;
    public final int kind;

    public CallUiTask(CallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        View controls = activity.callControls;
        controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
