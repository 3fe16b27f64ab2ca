package app.component;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Date texts of the lists: relative ("5 minutes ago"), a clock time, and a date with time.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String formatTime(long time) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(time));
    }

    public static String formatDate(long time) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
    }
}
