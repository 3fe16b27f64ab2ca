// Stand-in sign-in screen shared by the Facebook and Google stand-ins (com.parse.facebook,
// com.parse.google): a dialog in the calling activity asks for the account's fields, of which the
// "E-mail" one is required. Continue answers the account's id (fixed per auth type and e-mail) and
// the typed values; Cancel (or back) answers a null id, as a backed-out sign-in does.
package com.parse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public final class StandInAccountDialog {

    public interface Listener {
        void onAccount(String id, String[] values);
    }

    public static void ask(Activity activity, String title, String authType, Listener listener, String... hints) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        int mailField = Arrays.asList(hints).indexOf("E-mail");
        EditText[] fields = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            fields[i] = new EditText(activity);
            fields[i].setHint(hints[i]);
            if (i == mailField) {
                fields[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            form.addView(fields[i]);
        }
        final boolean[] answered = {false};
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(form)
                .setPositiveButton("Continue", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (!answered[0]) {
                answered[0] = true;
                listener.onAccount(null, null);
            }
        });
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String[] values = new String[hints.length];
            for (int i = 0; i < hints.length; i++) {
                values[i] = fields[i].getText().toString().trim();
            }
            values[mailField] = values[mailField].toLowerCase(Locale.ROOT);
            if (values[mailField].isEmpty()) {
                fields[mailField].setError("E-mail");
                return;
            }
            answered[0] = true;
            dialog.dismiss();
            long id = UUID.nameUUIDFromBytes((authType + ":" + values[mailField]).getBytes(StandardCharsets.UTF_8))
                    .getMostSignificantBits() & Long.MAX_VALUE;
            listener.onAccount(Long.toString(id), values);
        });
    }
}
