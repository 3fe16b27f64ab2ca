/*
 * Maps User.getPopularity to resources and sets the boost indicators' opacity. The label and icon
 * methods switch over the same values, 1 to 4, and send everything else to the lowest level, so a
 * new level needs a case in both. getPopularityLabel resolves its string through
 * Application.getInstance, so it needs Application.onCreate to have run.
 */
package dating.inmessage.net.app.handlers;

import android.widget.ImageView;

import java.text.DateFormat;
import java.util.Date;

import app.model.User;
import dating.inmessage.net.R;

/**
 * Popularity screen helpers: the level label and icon, and the boost indicators.
 */
public final class UiHelper {

    private UiHelper() {
    }

    /** Popularity 1 to 4 has its own label; any other value is the lowest level. */
    public static String getPopularityLabel(User user) {
        int label;
        switch (user.getPopularity()) {
            case 1:
                label = R.string.popularity_level_low;
                break;
            case 2:
                label = R.string.popularity_level_medium;
                break;
            case 3:
                label = R.string.popularity_level_high;
                break;
            case 4:
                label = R.string.popularity_level_highest;
                break;
            default:
                label = R.string.popularity_level_lowest;
        }
        // Application.getInstance() is null before Application.onCreate, so a call that early
        // fails here.
        return dating.inmessage.net.app.Application.getInstance().getString(label);
    }

    /** Same levels as getPopularityLabel. */
    public static int getPopularityIcon(User user) {
        switch (user.getPopularity()) {
            case 1:
                return R.drawable.ic_popularity_alpha_low;
            case 2:
                return R.drawable.ic_popularity_alpha_medium;
            case 3:
                return R.drawable.ic_popularity_alpha_high;
            case 4:
                return R.drawable.ic_popularity_highest_two;
            default:
                return R.drawable.ic_popularity_alpha_lowest;
        }
    }

    public static void setActiveIndicator(ImageView indicator, User user) {
        // Full opacity; setInactiveIndicator dims the same view to 0.35, so the pair switches one
        // ImageView between the two looks.
        indicator.setAlpha(1f);
    }

    public static void setInactiveIndicator(ImageView indicator, User user) {
        indicator.setAlpha(0.35f);
    }

    public static String formatDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }
}
