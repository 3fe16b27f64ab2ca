package app.instagram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import app.callbacks.SaveDoneListener;
import app.handlers.AppUtils;
import app.home.ui.OptionClickListener;
import app.model.User;
import dating.inmessage.net.R;

/**
 * Instagram linking of the signed-in user, a button on the edit profile screen that starts the
 * Instagram sign-in (app.home.ui.OptionClickListener's default kind): the account answer of the
 * sign-in (photos.InstagramAuthCallback) is stored on the user, which is saved; SaveDoneListener
 * then reports the outcome here.
 */
public class InstagramFragment extends Fragment {

    public static final int REQUEST_CODE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button link = new Button(getActivity());
        link.setText(R.string.glue2_instagram_link);
        link.setOnClickListener(new OptionClickListener(this, 15));
        return link;
    }

    /** The Instagram account (id, username) answered by the sign-in. */
    public void handleResponse(JSONObject account) {
        User user = User.getCurrent();
        if (user == null || account == null) {
            showProgress(false, false);
            return;
        }
        showProgress(true, false);
        user.put("instagramId", account.optString("id"));
        user.put("instagramUsername", account.optString("username"));
        user.saveInBackground(new SaveDoneListener(this, 2));
    }

    public void showProgress(boolean show, boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        if (show) {
            AppUtils.showLoading(getActivity(), cancelable);
        } else {
            AppUtils.hideLoading(getActivity());
        }
    }

    /** The link is saved on the user. */
    public void onLinkSaved() {
        showProgress(false, false);
        if (getActivity() != null) {
            AppUtils.showMessage(getActivity(), getString(R.string.glue2_instagram_linked), false);
        }
    }
}
