/*
 * A Runnable posted to the UI thread that performs one small UI action on the object it holds,
 * picked by kind. Kind 0 refreshes a MessageAdapter, 1 finishes a CallActivity, 2 shows a
 * LiveStreamingActivity's status view, and 3 or any other value hides an UploadsActivity's loading
 * indicator. The holder must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.home.ui;

import android.view.View;

import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.uploads.UploadsActivity;

import app.handlers.AppUtils;

public final class MainThreadTask implements Runnable {
    public final Object holder;
    public final int kind;

    public MainThreadTask(Object holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((MessageAdapter) holder).notifyDataSetChanged();
                break;
            }
            case 1: {
                ((CallActivity) holder).finish();
                break;
            }
            case 2: {
                ((LiveStreamingActivity) holder).statusView.setVisibility(View.VISIBLE);
                break;
            }
            case 3:
            default: {
                UploadsActivity activity = (UploadsActivity) holder;
                AppUtils.showLoading(activity, false);
                break;
            }
        }
    }
}
