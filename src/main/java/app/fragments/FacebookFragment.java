package app.fragments;

import androidx.fragment.app.Fragment;

import app.handlers.AppUtils;
import dating.inmessage.net.R;

/**
 * Facebook linking of the signed-in user (app.tasks2.MultiCallback stores the Graph id and link
 * and saves the user; ActionSaveCallback then reports here).
 */
public class FacebookFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    /** The Facebook data of the user is saved. */
    public void onFacebookDataSaved() {
        if (getActivity() != null) {
            AppUtils.showMessage(getActivity(), getString(R.string.glue2_facebook_linked), false);
        }
    }
}
