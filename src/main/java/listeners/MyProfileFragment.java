/*
 * Builds and refreshes the signed-in user's own profile screen. onCreateView inflates the layout,
 * caches its views in fields, binds them to the current User and wires click listeners that each
 * receive this fragment and an integer code; the two call switches write straight back to the user
 * and queue a save. onResume runs after it each time the screen returns, starting a background
 * refetch and repainting avatar, credit, tokens and name from whatever the user object holds at
 * that moment. The view fields are public, so code given this fragment, such as those listeners,
 * can reach them.
 */
package listeners;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.home.HomeActivity;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import app.callbacks.ClickDispatcher;
import app.callbacks.ClickHandler;
import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import app.click.MultiClickListener;
import app.click.OptionClickListener2;
import app.click.ProfileClickListener;
import app.handlers.AppUtils;
import dating.inmessage.net.app.handlers.UiHelper;
import app.home.ui.MultiActionClickListener;
import app.home.ui.OptionClickListener;
import app.home.ui.ScreenClickListener;
import app.model.User;
import permissions.PermissionManager;

public class MyProfileFragment extends Fragment {

    /**
     * Set in onCreateView from User.getCurrent(); onResume skips its refresh while this is still
     * null.
     */
    public User currentUser;
    public CircleImageView avatar, invisibleModeIcon;
    public TextView nameAndAgeText, subtitleText, firstElementSubtitle;
    public TextView tokensText, thirdElementSubtitle, secondElementTitle, secondElementSubtitle;
    public TextView bannerText;
    public ImageView promoBadgeImage, walletIcon, thirdElementImage, secondElementImage, bannerImage;
    public LinearLayout verificationBanner;
    public View firstElementClickableArea, secondElementClickableArea, thirdElementClickableArea;
    public SwitchCompat videoCallSwitch, voiceCallSwitch;
    public static final int NO_VALUE = 0;


    public MyProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to the container itself.
        View layout = inflater.inflate(R.layout.fragment_my_profile, container, false);
        
        // Each view field is first assigned here, so any use of them before onCreateView runs
        // finds null.
        avatar = layout.findViewById(R.id.avatar);
        nameAndAgeText = layout.findViewById(R.id.myProfileNameAndAge);
        subtitleText = layout.findViewById(R.id.myProfileSubtitle);
        invisibleModeIcon = layout.findViewById(R.id.invisibleModeIcon);
        firstElementSubtitle = layout.findViewById(R.id.ownProfileElementOneSubtitle);
        tokensText = layout.findViewById(R.id.ownProfileTokens);
        promoBadgeImage = layout.findViewById(R.id.popularity_promoBadgeRight);
        walletIcon = layout.findViewById(R.id.wallet_withdraw_list);
        thirdElementImage = layout.findViewById(R.id.ownProfileElementThreeImage);
        thirdElementSubtitle = layout.findViewById(R.id.ownProfileElementThreeSubtitle);
        secondElementImage = layout.findViewById(R.id.ownProfileElementTwoImage);
        secondElementTitle = layout.findViewById(R.id.ownProfileElementTwoTitle);
        secondElementSubtitle = layout.findViewById(R.id.ownProfileElementTwoSubtitle);
        bannerImage = layout.findViewById(R.id.myProfileBannerImage);
        bannerText = layout.findViewById(R.id.myProfileBannerText);
        firstElementClickableArea = layout.findViewById(R.id.ownProfileElementOneClickableArea);
        thirdElementClickableArea = layout.findViewById(R.id.ownProfileElementThreeClickableArea);
        secondElementClickableArea = layout.findViewById(R.id.ownProfileElementTwoClickableArea);
        verificationBanner = layout.findViewById(R.id.myVerificationlBannerCard);
        voiceCallSwitch = layout.findViewById(R.id.voice_calls_switch);
        videoCallSwitch = layout.findViewById(R.id.video_calls_switch);

        // Read once per view creation; every binding and both switch handlers below act on this
        // same object.
        currentUser = User.getCurrent();


        // The initial checked states are set before the listeners are attached, so restoring them
        // fires no handler and queues no save.
        voiceCallSwitch.setChecked(currentUser.getBoolean("voiceCallEnabled"));
        videoCallSwitch.setChecked(currentUser.getBoolean("videoCallEnabled"));

        // Each toggle updates the user and calls saveEventually, which queues the write to be sent
        // when the network allows instead of blocking the UI.
        voiceCallSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            currentUser.setAudioCallStatus(isChecked);
            currentUser.saveEventually();
        });

        videoCallSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            currentUser.setVideoCallStatus(isChecked);
            currentUser.saveEventually();
        });


        // The invisible-mode icon shows only when privacyAlmostInvisible is true; otherwise GONE
        // also removes the space it would take.
        if (currentUser.getBoolean("privacyAlmostInvisible")) {
            invisibleModeIcon.setVisibility(View.VISIBLE);
        } else {
            invisibleModeIcon.setVisibility(View.GONE);
        }

        // Credit and tokens are shown here and written again in onResume after a refetch has been
        // started.
        firstElementSubtitle.setText(String.valueOf(currentUser.getCredit()));
        tokensText.setText(String.valueOf(currentUser.getTokens()));

        thirdElementImage.setImageResource(UiHelper.getPopularityIcon(currentUser));
        thirdElementSubtitle.setText(UiHelper.getPopularityLabel(currentUser));

        // The second card takes the first matching state: fewer than two photos wins over premium
        // status, so a premium user with zero or one photo still sees the add-photos prompt, and
        // only with two or more photos does the premium check decide.
        if (currentUser.getPhotos().size() < 2) {

            secondElementImage.setImageResource(R.drawable.ic_badge_add_photos);
            secondElementTitle.setText(getString(R.string.photos_needed));
            secondElementSubtitle.setText(getString(R.string.add_photos));
            secondElementClickableArea.setOnClickListener(new ProfileClickListener(this, 6));

        } else if (currentUser.isPremium()) {

            secondElementImage.setImageResource(R.drawable.ic_badge_feature_premium);
            secondElementTitle.setText(getString(R.string.datoo_premium));
            secondElementSubtitle.setText(getString(R.string.activate));
            secondElementClickableArea.setOnClickListener(new ScreenClickListener(this, 11));

        } else {

            secondElementImage.setImageResource(R.drawable.ic_badge_add_photos);
            secondElementTitle.setText(getString(R.string.get_more_visits));
            secondElementSubtitle.setText(getString(R.string.add_photos));
            secondElementClickableArea.setOnClickListener(new ClickDispatcher(this, 7));

        }

        firstElementClickableArea.setOnClickListener(new ActionClickListener3(this, 10));
        thirdElementClickableArea.setOnClickListener(new MultiActionClickListener(this, 9));

        promoBadgeImage.setOnClickListener(new OptionClickListener2(this, 12));
        walletIcon.setOnClickListener(new OptionClickListener(this, 11));
        
        // Only the unverified branch sets a click listener on the banner, so on this freshly
        // inflated view a verified banner doesn't respond to taps.
        if(currentUser.getBoolean("emailVerified")) {
            bannerImage.setImageResource(R.drawable.ic_badge_feature_verification_verified);
            verificationBanner.setBackground(Application.getInstance().getResources().getDrawable(R.drawable.notification_background_rounded_with_border_verified));
            bannerText.setText(getString(R.string.verified));
            bannerText.setTextColor(Color.WHITE);

        } else {
            bannerImage.setImageResource(R.drawable.ic_badge_feature_verification_unverified);
            verificationBanner.setBackground(Application.getInstance().getResources().getDrawable(R.drawable.notification_background_rounded_with_border_unverified));
            bannerText.setText(getString(R.string.verify_account));
            bannerText.setTextColor(Color.WHITE);
            verificationBanner.setOnClickListener(new ActionClickListener(this, 6));
        }
            
        // requireNonNull throws NullPointerException here if the fragment has no host activity,
        // before the later null check is reached.
        PermissionManager.INSTANCE.attach(Objects.requireNonNull(getActivity()));

        // Inside this block the host is cast to HomeActivity, which throws ClassCastException for
        // any other host; the name, subtitle and avatar listeners are wired only in this block.
        if (getActivity() != null) {

            ((HomeActivity) getActivity()).setToolbar(R.drawable.ic_navigation_bar_settings, R.drawable.ic_navigation_bar_edit_profile, "MY_PROFILE");

            nameAndAgeText.setOnClickListener(new ClickHandler(this, 5));
            subtitleText.setOnClickListener(new MultiClickListener(this, 4));

            avatar.setOnClickListener(new ActionClickListener2(this, 6));

        }

        // Declares that this fragment takes part in the options menu, so the menu callbacks below
        // are called for it.
        setHasOptionsMenu(true);
        return layout;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //  Get the clicked item.
        final int clickedMenuItemId = item.getItemId();

        // Only the up/home item is acted on, by forwarding to the activity's back handling; every
        // item, handled or not, still reaches the superclass, whose result is returned.
        switch (clickedMenuItemId) {

            case (android.R.id.home):
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Attached again on each resume so the permission manager is linked to the activity
        // currently hosting the fragment.
        PermissionManager.INSTANCE.attach(Objects.requireNonNull(getActivity()));

        // Guarded because currentUser is assigned only in onCreateView.
        if (currentUser != null) {
            // fetchInBackground returns before the server data arrives, so the lines below show
            // the values held now; nothing here repaints when the fetch completes, so fresh values
            // appear on a later resume.
            currentUser.fetchInBackground();
            AppUtils.loadAvatar(currentUser, avatar);
            firstElementSubtitle.setText(String.valueOf(currentUser.getCredit()));
            tokensText.setText(String.valueOf(currentUser.getTokens()));

            // With a birthday the format gives, for example, " <name>, 28", including the leading
            // space; without one only the display name is shown.
            if(currentUser.getBirthday() != null) {
                nameAndAgeText.setText(String.format(" %s, %s", currentUser.getDisplayName(), AppUtils.getAge(currentUser.getBirthday())));
            } else {
                nameAndAgeText.setText(currentUser.getDisplayName());
            }
        }
    }
}
