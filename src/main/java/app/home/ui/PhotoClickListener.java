/*
 * Opens the photo gallery for the adapter's user, starting at the position captured when the row
 * was bound, with the adapter's activity as context.
 */
package app.home.ui;

import app.handlers.AppUtils;

import android.view.View;

public final class PhotoClickListener implements View.OnClickListener {

    public final PhotoAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {

        PhotoAdapter photoAdapter = owner;
        int position = this.position;

        AppUtils.openPhotoGallery(photoAdapter.activity, photoAdapter.user, position);
    }

    public PhotoClickListener(PhotoAdapter owner, int position) {

        this.owner = owner;
        this.position = position;
    }
}
