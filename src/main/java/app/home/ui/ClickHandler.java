/*
 * One click listener type serves several screens. The int type chosen at construction decides how
 * the owner and the item are cast and what a tap does. Type 0 opens a blocked user's profile. Type
 * 1 builds and shows a bottom sheet on the encounters fragment. Type 2 opens a nearby user's
 * profile. Any other type treats the owner as a FavoriteButtonCallback and removes a favourite
 * connection. A caller must pair each type with the owner and item classes that its branch casts
 * to, or the tap throws ClassCastException.
 */
package app.home.ui;

import app.handlers.AppUtils;
import app.handlers.DialogUtils;

import app.model.Connection;
import app.model.User;

import app.connections.callbacks.FavoriteButtonCallback;

import app.callbacks.FragmentClickListener;

import home.callback.AdCallback;
import home.callback.CardStackFragment;

import android.app.Dialog;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseObject;

import dating.inmessage.net.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click variant this instance handles.
    public final int type;
    /**
     * The screen object that created this listener; its runtime class must match the branch chosen
     * by type.
     */
    public final Object owner;
    /**
     * The row's data object, kept as ParseObject and cast to User or Connection per branch.
     */
    public final Object item;

    public ClickHandler(Object owner, ParseObject parseObject, int type) {
        this.type = type;
        this.owner = owner;
        this.item = parseObject;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BlockedUsersAdapter blockedUsersAdapter = (BlockedUsersAdapter) this.owner;
                User user = (User) this.item;
                DialogUtils.openProfile(blockedUsersAdapter.activity, user, false);
                return;
            case 1:
                EncountersAdapter encountersAdapter = (EncountersAdapter) this.owner;
                User user2 = (User) this.item;
                CardStackFragment fragment = encountersAdapter.fragment;
                // Throws NullPointerException right away if the adapter has no fragment, before
                // any dialog work starts.
                Objects.requireNonNull(fragment);
                // A null user means the tap does nothing.
                if (user2 != null) {
                    // A new dialog is stored on the fragment on each tap. Other listeners built
                    // below reach it through the fragment.
                    fragment.crushDialog = new BottomSheetDialog(fragment.getActivity());
                    fragment.crushDialog.setContentView(R.layout.include_crush);
                    fragment.crushDialog.setCancelable(true);
                    // The sheet opens fully expanded instead of at its peek height.
                    fragment.crushDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                    CircleImageView circleImageView = (CircleImageView) fragment.crushDialog.findViewById(R.id.avatar_img);
                    Button button = fragment.crushDialog.findViewById(R.id.btn_credit);
                    Button button2 = fragment.crushDialog.findViewById(R.id.btn_ads);
                    LinearLayout linearLayout = fragment.crushDialog.findViewById(R.id.ads_lyt);
                    AppUtils.loadAvatar(user2, circleImageView);
                    // The amount 50 is placed into the ads_credits_amount format string as the
                    // button's label.
                    button.setText(String.format(fragment.getString(R.string.ads_credits_amount), 50));
                    // The ads section is hidden when the fragment has ads turned off, whatever the
                    // daily counter says.
                    if (!fragment.adsEnabled) {
                        linearLayout.setVisibility(View.GONE);
                    }
                    // Hide the ads option once today's ad limit is reached.
                    if (fragment.currentUser.getCrushAdsDate() != null && DateUtils.isToday(fragment.currentUser.getCrushAdsDate().getTime()) && fragment.currentUser.getInt("crush_ads_counter") >= 5) {
                        linearLayout.setVisibility(View.GONE);
                    }
                    // The credits button gets ItemClickListener variant 1 with the same fragment
                    // and user.
                    button.setOnClickListener(new ItemClickListener(fragment, user2, 1));
                    // The ad callback is attached only when an interstitial ad is already loaded.
                    if (fragment.interstitialAd != null) fragment.interstitialAd.setFullScreenContentCallback(new AdCallback(fragment));
                    button2.setOnClickListener(new FragmentClickListener(fragment, 1));
                    Dialog dialog = fragment.crushDialog;
                    // show() is skipped if this dialog is already visible.
                    if (dialog != null && !dialog.isShowing()) {
                        fragment.crushDialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                NearbyUsersAdapter nearbyUsersAdapter = (NearbyUsersAdapter) this.owner;
                User user3 = (User) this.item;
                Objects.requireNonNull(nearbyUsersAdapter);
                // A user without an objectId does not open a profile.
                if (user3.getObjectId() != null) {
                    DialogUtils.openProfile(nearbyUsersAdapter.activity, user3, false);
                    return;
                }
                return;
            default:
                // Reached for any type other than 0, 1 or 2.
                FavoriteButtonCallback favoriteButtonCallback = (FavoriteButtonCallback) this.owner;
                Connection connection = (Connection) this.item;
                // The button is enabled and its icon reset before the delete, so the UI does not
                // wait for the server.
                favoriteButtonCallback.activity.favoriteButton.setEnabled(true);
                favoriteButtonCallback.activity.favoriteButton.setImageResource(R.drawable.ic_profile_favorite);
                // deleteEventually queues the removal on the Parse client, to be sent when the
                // server can be reached, and does not block.
                connection.deleteEventually();
                // The next tap adds a favourite again.
                favoriteButtonCallback.activity.favoriteButton.setOnClickListener(new OptionClickListener(favoriteButtonCallback, 4));
                return;
        }
    }
}
