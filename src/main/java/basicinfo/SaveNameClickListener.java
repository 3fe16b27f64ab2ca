package basicinfo;

import android.content.DialogInterface;
import android.widget.EditText;

import dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity;

/**
 * OK of the name dialog on the basic info screen: the typed name becomes the user's name, its
 * first word the first name. An empty name changes nothing.
 */
public final class SaveNameClickListener implements DialogInterface.OnClickListener {
    public final BasicInfoActivity activity;
    public final EditText nameInput;

    public SaveNameClickListener(BasicInfoActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        activity.user.put("name", name);
        activity.user.put("first_name", name.split("\\s+")[0]);
        activity.user.saveEventually();
        activity.nameText.setText(name);
    }
}
