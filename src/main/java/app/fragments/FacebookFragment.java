package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;

import java.util.Arrays;

import app.handlers.ActionSaveCallback;
import app.handlers.AppUtils;
import dating.inmessage.net.R;

/**
 * Facebook linking of the signed-in user, a button on the edit profile screen: the link ends in
 * app.handlers.ActionSaveCallback's default kind, app.tasks2.MultiCallback stores the Graph id and
 * link and saves the user; app.callbacks.ActionSaveCallback then reports here.
 */
public class FacebookFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button link = new Button(getActivity());
        link.setText(R.string.s1_facebook_link);
        link.setOnClickListener(v -> {
            ParseUser user = ParseUser.getCurrentUser();
            AppUtils.showLoading(getActivity(), false);
            ParseFacebookUtils.linkWithReadPermissionsInBackground(user, getActivity(),
                    Arrays.asList("public_profile", "user_link"), new ActionSaveCallback(this, user, 3));
        });
        return link;
    }

    /** The Facebook data of the user is saved. */
    public void onFacebookDataSaved() {
        if (getActivity() != null) {
            AppUtils.showMessage(getActivity(), getString(R.string.glue2_facebook_linked), false);
        }
    }
}
