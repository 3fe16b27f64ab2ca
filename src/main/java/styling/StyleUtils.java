package styling;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Stand-in for the payment SDK's style helper: the drawable that the theme attribute of that name points at, or null. */
public final class StyleUtils {
    public static Drawable getDrawable(Context context, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return ContextCompat.getDrawable(context, value.resourceId);
        }
        return null;
    }
}
