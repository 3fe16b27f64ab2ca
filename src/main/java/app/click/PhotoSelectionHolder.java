package app.click;

import androidx.fragment.app.Fragment;

/**
 * Grid cell of the photo picker (picker.ImagePickerFragment): the camera cell starts a capture
 * (ActionClickListener3 kind 0) and a photo cell toggles its selection (OptionClickListener2
 * kind 0 on its SelectionItem).
 */
public class PhotoSelectionHolder {

    public final Fragment fragment;

    public PhotoSelectionHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    /** One photo of the picker grid and whether it is selected. */
    public static class Photo {
        public final String path;
        public boolean selected;

        public Photo(String path) {
            this.path = path;
        }
    }

    public interface SelectCallback {
        void onSelected(Photo photo);
    }

    public interface UnselectCallback {
        void onUnselected(Photo photo);
    }

    public static class SelectionItem {
        public final Photo photo;
        public final SelectCallback selectCallback;
        public final UnselectCallback unselectCallback;

        public SelectionItem(Photo photo, SelectCallback selectCallback, UnselectCallback unselectCallback) {
            this.photo = photo;
            this.selectCallback = selectCallback;
            this.unselectCallback = unselectCallback;
        }

        public void setSelected(boolean selected) {
            photo.selected = selected;
        }
    }
}
