package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.text.Editable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.click.CountryAdapter;
import app.click.SearchTextWatcher;
import app.component.ColorResources;
import app.config.AppConfig;
import app.model.User;
import data.CountryItem;
import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.connections.FeatureActivationActivity;
import dating.inmessage.net.home.profile.PhotosViewerActivity;

/**
 * Shared helpers of the screens: the message banner, the loading dialog, opening screens, loading
 * user photos, and small user-related values.
 */
public final class AppUtils {

    /**
     * True while a message banner is on screen; ResetFlagRunnable clears it.
     */
    public static boolean isBusy;

    /**
     * The message banner last shown by showMessage; ShowViewRunnable fades it out.
     */
    public static View overlayView;

    /**
     * Highest list position already animated in by a photo list.
     */
    public static int lastAnimatedPosition = -1;

    private static Dialog loadingDialog;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    // ----- messages -----

    /**
     * Shows the message in a banner at the top of the activity, red for an error and green
     * otherwise; it fades out after a few seconds.
     */
    public static void showMessage(Activity activity, String message, boolean isError) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            ViewGroup root = activity.findViewById(android.R.id.content);
            if (root == null) {
                return;
            }
            if (overlayView != null && overlayView.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlayView.getParent()).removeView(overlayView);
            }
            TextView banner = new TextView(activity);
            banner.setText(message);
            banner.setTextColor(Color.WHITE);
            banner.setGravity(Gravity.CENTER);
            int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
            banner.setPadding(padding, padding, padding, padding);
            banner.setBackgroundColor(ColorResources.getColor(isError ? R.color.generic_red : R.color.green_500));
            root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            overlayView = banner;
            isBusy = true;
            handler.removeCallbacks(ShowViewRunnable.instance);
            handler.removeCallbacks(ResetFlagRunnable.instance);
            handler.postDelayed(ShowViewRunnable.instance, 2500);
            handler.postDelayed(ResetFlagRunnable.instance, 3000);
        });
    }

    public static void showNoInternet(Activity activity) {
        showMessage(activity, activity.getString(R.string.not_internet_connection), true);
    }

    /**
     * An invalid session signs the user out and goes back to the welcome screen; any other error
     * has already been shown by the caller.
     */
    public static void handleParseError(Activity activity, ParseException e) {
        if (e != null && e.getCode() == ParseException.INVALID_SESSION_TOKEN) {
            ParseUser.logOut();
            openActivityClearTask(activity, WelcomeActivity.class);
        }
    }

    // ----- loading -----

    /**
     * Shows a modal spinner over the activity until hideLoading.
     */
    public static void showLoading(Activity activity, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            dismissDialog();
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            dialog.show();
            loadingDialog = dialog;
        });
    }

    public static void hideLoading(Activity activity) {
        if (activity == null) {
            dismissDialog();
            return;
        }
        activity.runOnUiThread(AppUtils::dismissDialog);
    }

    private static void dismissDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // The activity that held it is gone already.
                }
            }
            loadingDialog = null;
        }
    }

    // ----- opening screens -----

    public static void openActivity(Activity activity, Class<?> target) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, target));
    }

    /**
     * Opens the screen as the only one left in the task (after sign-in or sign-out).
     */
    public static void openActivityClearTask(Activity activity, Class<?> target) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void openActivityWithExtra(Activity activity, Class<?> target, String key, String value) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, target).putExtra(key, value));
    }

    public static void openActivityWithExtras(Activity activity, Class<?> target, String key1, String value1, String key2, String value2) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, target).putExtra(key1, value1).putExtra(key2, value2));
    }

    public static void openChat(Activity activity, User user) {
        if (activity == null || user == null) {
            return;
        }
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userObject", user));
    }

    /**
     * Opens the feature screen that spends credits on the given feature (e.g. GET_MORE_VISITS).
     */
    public static void openPayments(Activity activity, String featureType) {
        openActivityWithExtra(activity, FeatureActivationActivity.class, "feature_type", featureType);
    }

    /**
     * Opens the user's photos full screen, starting at the given photo.
     */
    public static void openPhotoGallery(Activity activity, User user, int position) {
        if (activity == null || user == null) {
            return;
        }
        Intent intent = new Intent(activity, PhotosViewerActivity.class);
        intent.putExtra("userObject", user);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ----- images -----

    /**
     * Loads the user's avatar photo (the photo at avatarPosition), or a plain grey when the user has
     * no photo.
     */
    public static void loadAvatar(User user, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ColorDrawable placeholder = new ColorDrawable(ColorResources.getColor(R.color.gray_dark));
        List<ParseFile> photos = user != null ? user.getPhotos() : null;
        if (photos == null || photos.isEmpty()) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        ParseFile photo = photos.get(getPhotoIndex(photos.size(), user.getAvatarPosition()));
        Glide.with(Application.getInstance().getApplicationContext())
                .load(photo.getUrl())
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .into(imageView);
    }

    public static void loadImage(String pathOrUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(Application.getInstance().getApplicationContext())
                .load(pathOrUrl)
                .placeholder(new ColorDrawable(ColorResources.getColor(R.color.gray_dark)))
                .into(imageView);
    }

    /**
     * The avatar of a user blocked by the admins: a plain grey instead of the photo.
     */
    public static void showBlockedAvatar(ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(ColorResources.getColor(R.color.gray_dark)));
    }

    /**
     * The index of the avatar photo, or the first photo when the stored position is out of range.
     */
    public static int getPhotoIndex(int photoCount, int avatarPosition) {
        return avatarPosition >= 0 && avatarPosition < photoCount ? avatarPosition : 0;
    }

    public static void setTextColorResource(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    // ----- values -----

    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static String getLocationText(User user) {
        String location = user.getLocation();
        return location != null ? location : "";
    }

    /**
     * The badge of the Connections navigation item: the new messages and favourites counted in the
     * "application_preferences" counters (0 = no badge).
     */
    public static int getNavigationValue(User user) {
        android.content.SharedPreferences prefs = Application.getInstance().getSharedPreferences("application_preferences", Context.MODE_PRIVATE);
        return prefs.getInt("COUNTER_MESSAGES", 0) + prefs.getInt("COUNTER_FAVORITES", 0);
    }

    /**
     * The badge of the Nearby navigation item: how many of the user's filters differ from the
     * defaults (gender both, age 18-80, status all).
     */
    public static int getFilterCount(User user) {
        int count = 0;
        if (user.getPrefGender() != null && !user.getPrefGender().equals("both")) {
            count++;
        }
        if (user.getPrefMinAge() > 18 || (user.getPrefMaxAge() > 0 && user.getPrefMaxAge() < 80)) {
            count++;
        }
        String status = user.getString("prefStatus");
        if (status != null && !status.equals("all")) {
            count++;
        }
        return count;
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    /**
     * The line under "name, age" in the profile editor: gender and place.
     */
    public static String basicInfoDetail(User user) {
        Context context = Application.getInstance();
        String gender = "male".equals(user.getGender()) ? context.getString(R.string.glue1_gender_male)
                : "female".equals(user.getGender()) ? context.getString(R.string.glue1_gender_female) : "";
        String location = getLocationText(user);
        if (gender.isEmpty()) {
            return location;
        }
        return location.isEmpty() ? gender : gender + ", " + location;
    }

    public static String relationshipLabel(User user) {
        return codeLabel(user.getRelationship(), new String[]{"SG", "TK", "CP"},
                new int[]{R.string.glue1_relationship_single, R.string.glue1_relationship_taken, R.string.glue1_relationship_complicated});
    }

    public static String sexualityLabel(User user) {
        return codeLabel(user.getSexuality(), new String[]{"BS", "LB", "AM", "ST"},
                new int[]{R.string.glue1_sexuality_bisexual, R.string.glue1_sexuality_gay, R.string.glue1_sexuality_ask_me, R.string.glue1_sexuality_straight});
    }

    public static String bodyLabel(User user) {
        return codeLabel(user.getBotyType(), new String[]{"AT", "AV", "BB", "EP", "ML", "SL"},
                new int[]{R.string.glue1_body_athletic, R.string.glue1_body_average, R.string.glue1_body_big, R.string.glue1_body_extra, R.string.glue1_body_muscular, R.string.glue1_body_slim});
    }

    public static String livingLabel(User user) {
        return codeLabel(user.getLiving(), new String[]{"MS", "SD", "PR", "PN", "RM"},
                new int[]{R.string.glue1_living_myself, R.string.glue1_living_student, R.string.glue1_living_parents, R.string.glue1_living_partner, R.string.glue1_living_roommates});
    }

    public static String heightLabel(User user) {
        Context context = Application.getInstance();
        return user.getBodyHeight() > 0 ? context.getString(R.string.glue1_height_cm, user.getBodyHeight())
                : context.getString(R.string.profile_no_answer);
    }

    private static String codeLabel(String code, String[] codes, int[] labels) {
        Context context = Application.getInstance();
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return context.getString(labels[i]);
            }
        }
        return context.getString(R.string.profile_no_answer);
    }

    /**
     * The end of a feature bought now for the given number of days.
     */
    public static Date expiryDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * Remembers in "application_preferences" whether a user is signed in on this device.
     */
    public static void setLoggedIn(Context context, boolean loggedIn) {
        context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit().putBoolean("IS_LOGGED_IN", loggedIn).apply();
    }

    /**
     * A new random positive number for a user's uid (phone sign-up uses it as the password too).
     */
    public static int generateUid() {
        return 1 + new SecureRandom().nextInt(Integer.MAX_VALUE - 1);
    }

    /** What every sign-up gives a new account: uid, role, popularity, age preferences, credit. */
    public static void setNewUserDefaults(User user) {
        user.setUid(generateUid());
        user.setPopularity(0);
        user.put("role", "user");
        user.setPrefMinAge(18);
        user.setPrefMaxAge(80);
        user.setPrefLocationType(true);
        user.addCredits(10);
    }

    /**
     * Signup birthday boxes: one digit per box, then focus moves to the next box; a digit above
     * maxFirstDigit is refused.
     */
    public static void linkFields(EditText from, EditText next, int maxFirstDigit) {
        from.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                if (Character.digit(s.charAt(0), 10) > maxFirstDigit) {
                    s.clear();
                    return;
                }
                next.requestFocus();
            }
        });
    }

    /**
     * Backspace in the box moves the focus back to the previous box.
     */
    public static void linkBackspace(EditText box, EditText previous) {
        box.setOnKeyListener(new BackspaceKeyListener(previous));
    }

    /**
     * Ends a country search: the adapter shows all countries again.
     */
    public static void resetCountries(Context context, List<CountryItem> all, CountryAdapter adapter) {
        adapter.countries = new java.util.ArrayList<>(all);
        adapter.notifyDataSetChanged();
    }

    /**
     * The moment before which a user no longer counts as recently online.
     */
    public static Date getRecentTimestamp() {
        return new Date(System.currentTimeMillis() - AppConfig.RECENT_LIMIT_MS);
    }

    /** The bytes at url (a profile photo to copy), or null when it can't be read. Blocking. */
    public static byte[] download(String url) {
        if (url == null) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
