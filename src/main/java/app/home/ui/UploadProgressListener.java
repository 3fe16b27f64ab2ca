/*
 * Forwards each progress value Parse reports while fetching a message file, a percentage from 0 to
 * 100, to the row's progress bar.
 */
package app.home.ui;

import com.parse.ProgressCallback;

public final class UploadProgressListener implements ProgressCallback {
    public final MessageAdapter.MessageViewHolder holder;

    public UploadProgressListener(MessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void done(Integer integer) {
        this.holder.loading.setProgress(integer);
    }
}
