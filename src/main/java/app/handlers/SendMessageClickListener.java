/*
 * Sends the typed text to the recipient through DialogUtils.sendMessage, or shows the say-hello
 * prompt when the input is empty.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.model.User;

import dating.inmessage.net.R;

public final class SendMessageClickListener implements View.OnClickListener {

    public final AppCompatEditText messageInput;
    public final Activity activity;
    public final View container;
    public final User sender;
    public final User recipient;

    public SendMessageClickListener(AppCompatEditText messageInput, Activity activity, View container, User sender, User recipient) {
        this.messageInput = messageInput;
        this.activity = activity;
        this.container = container;
        this.sender = sender;
        this.recipient = recipient;
    }

    @Override
    public void onClick(View view) {
        // The null check guards getText, which can return null. Text made only of spaces still has
        // length above 0 and is sent.
        if(messageInput.getText() != null && messageInput.getText().length() > 0) {
            DialogUtils.sendMessage(activity, container, sender, recipient, messageInput.getText().toString());
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.say_hello), true);
        }
    }
}
