package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import dating.inmessage.net.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission helper shared by the screens. A screen attaches itself, asks for a set of
 * permissions with a callback, and forwards onRequestPermissionsResult here. When Android wants a
 * rationale first, the callback gets onPermissionRationale and a PermissionDeniedInfo whose
 * proceed() (or showRationale) goes on with the request.
 */
public final class PermissionManager {

    public static final PermissionManager INSTANCE = new PermissionManager();

    private static final int BASE_REQUEST_CODE = 0x5000;

    private Activity activity;
    private int nextRequestCode = BASE_REQUEST_CODE;
    private final Map<Integer, Pending> pending = new HashMap<>();

    private PermissionManager() {
    }

    public interface PermissionCallback {
        void onPermissionResult(PermissionResult result);

        void onPermissionRationale(PermissionDeniedInfo deniedInfo, String... permissions);
    }

    /**
     * Which of the asked permissions are granted.
     */
    public static final class PermissionResult {
        private final Map<String, Boolean> granted = new HashMap<>();

        public boolean isGranted() {
            for (Boolean value : granted.values()) {
                if (!value) {
                    return false;
                }
            }
            return true;
        }

        public boolean isDenied(String permission) {
            Boolean value = granted.get(permission);
            return value != null && !value;
        }
    }

    /**
     * Handed to onPermissionRationale: proceed() asks Android for the permissions once the user has
     * seen the explanation.
     */
    public static final class PermissionDeniedInfo {
        private final Pending request;

        PermissionDeniedInfo(Pending request) {
            this.request = request;
        }

        public void proceed() {
            INSTANCE.ask(request);
        }
    }

    static final class Pending {
        final PermissionCallback callback;
        final PermissionResult result = new PermissionResult();
        final List<String> missing = new ArrayList<>();
        final int requestCode;

        Pending(PermissionCallback callback, int requestCode) {
            this.callback = callback;
            this.requestCode = requestCode;
        }
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(PermissionCallback callback, String... permissions) {
        if (activity == null || activity.isFinishing()) {
            // Nothing attached (or it is closing): ask from the screen in front.
            activity = Application.getInstance() != null ? Application.getInstance().currentActivity : null;
        }
        Pending request = new Pending(callback, nextRequestCode++);
        boolean rationale = false;
        for (String permission : permissions) {
            boolean granted = activity != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            request.result.granted.put(permission, granted);
            if (!granted) {
                request.missing.add(permission);
                if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rationale = true;
                }
            }
        }
        if (request.missing.isEmpty() || activity == null) {
            callback.onPermissionResult(request.result);
        } else if (rationale) {
            callback.onPermissionRationale(new PermissionDeniedInfo(request), request.missing.toArray(new String[0]));
        } else {
            ask(request);
        }
    }

    void ask(Pending request) {
        pending.put(request.requestCode, request);
        ActivityCompat.requestPermissions(activity, request.missing.toArray(new String[0]), request.requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Pending request = pending.remove(requestCode);
        if (request == null) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            request.result.granted.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        request.callback.onPermissionResult(request.result);
    }

    /**
     * Shows the explanation in a dialog; closing it goes on with the request. A null title or
     * button text leaves the dialog untitled or uses OK.
     */
    public void showRationale(String title, String message, String buttonText, PermissionDeniedInfo deniedInfo) {
        if (activity == null) {
            deniedInfo.proceed();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(buttonText != null ? buttonText : activity.getString(android.R.string.ok), null);
        builder.setOnDismissListener(dialog -> deniedInfo.proceed());
        builder.show();
    }
}
