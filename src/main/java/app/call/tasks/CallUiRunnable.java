package app.call.tasks;

import android.view.View;

import dating.inmessage.net.home.calls.CallActivity;

/**
 * type 0 finishes the activity, 3 switches between the front and back camera. Any other value
 * shows the call controls.
 */
public final class CallUiRunnable implements Runnable {

  public final int type;
  public final CallActivity activity;


  public CallUiRunnable(CallActivity currentActivity, int curCase) {
    type = curCase;
    activity = currentActivity;
  }

  @Override
  public final void run() {
    switch (type){
      case 0: activity.finish();
        break;
      case 3: activity.getRtcEngine().switchCamera();
        break;
      default:
        activity.callControls.setVisibility(View.VISIBLE);
        break;
    }
  }
}
