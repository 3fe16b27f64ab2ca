package app.click;

import picker.ImagePickerFragment;

/**
 * Grid adapter side of the photo picker: holds the picker whose "gallery" tile
 * (app.home.ui.MultiActionClickListener kind 1) starts the gallery for request 1001.
 */
public class PhotoAdapter {

    public final ImagePickerFragment fragment;

    public PhotoAdapter(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }
}
