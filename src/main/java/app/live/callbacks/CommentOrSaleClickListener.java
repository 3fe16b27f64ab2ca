/*
 * Click handler with two roles chosen by the action code: 0 posts the comment box text as a
 * COMMENT message, and any other value reports the stream for SALE_OR_SOLICITATION.
 */
package app.live.callbacks;

import android.view.View;

import dating.inmessage.net.home.live.LiveStreamingActivity;

public final class CommentOrSaleClickListener implements View.OnClickListener {

    public final int action;
    public final LiveStreamingActivity activity;

    public CommentOrSaleClickListener(LiveStreamingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final LiveStreamingActivity activity;
        switch (this.action) {
            case 0:
                activity = this.activity;
                // The text is sent exactly as typed, empty or not, and the input box is not
                // cleared here.
                activity.sendMessage(activity.commentInput.getText().toString(), "COMMENT");
                break;
            default:
                activity = this.activity;
                activity.reportStream("SALE_OR_SOLICITATION");
                break;
        }
    }
}
