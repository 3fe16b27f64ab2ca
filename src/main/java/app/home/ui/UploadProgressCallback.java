/*
 * Relays the upload progress that Parse reports to the message row's loading indicator, setting it
 * to each percentage as it arrives.
 */
package app.home.ui;

import com.parse.ProgressCallback;

public final class UploadProgressCallback implements ProgressCallback {
    public final MessageAdapter.MessageViewHolder holder;


    @Override
    public final void done(Integer i) {
        holder.loading.setProgress(i.intValue());
    }

    public UploadProgressCallback(MessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }
}
