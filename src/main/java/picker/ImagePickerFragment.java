package picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Photo picker shown over a screen: gallery (request 1001) or camera (request 1002, written to
 * imageUri). The result comes back to this picker: imageUri then holds the picked image, and the
 * picker closes.
 */
public class ImagePickerFragment extends Fragment {

    public Uri imageUri;
    public TextView permissionMessage;

    /** Camera permission answer; outer is the picker it belongs to. */
    public static class CameraPermissionCallback {
        public final ImagePickerFragment outer;

        public CameraPermissionCallback(ImagePickerFragment outer) {
            this.outer = outer;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1001 && data != null) {
            imageUri = data.getData();
        }
        if (requestCode == 1001 || requestCode == 1002) {
            closePicker();
        }
    }

    /** Shows the camera preview state, or the permission message when the camera is not allowed. */
    public void updatePreviewState(boolean previewVisible, boolean permissionGranted) {
        if (permissionMessage != null) {
            permissionMessage.setVisibility(previewVisible || permissionGranted ? View.GONE : View.VISIBLE);
        }
    }

    /** Removes the picker from its screen. */
    public void closePicker() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
