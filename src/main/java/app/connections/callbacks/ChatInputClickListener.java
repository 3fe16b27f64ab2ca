package app.connections.callbacks;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import app.keyboard.KeyboardUtils;
import app.permissions.PermissionManager;
import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;

public final class ChatInputClickListener implements View.OnClickListener {
    
    public final int kind;
    public final ChatActivity activity;

    public ChatInputClickListener(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override public final void onClick(View v) {
        
        // kind 0 requests audio, storage and camera permissions for a non-premium call; any other
        // value toggles the soft keyboard.
        switch (kind) {

            case 0:

                PermissionManager.INSTANCE.request(new AudioPermissionListener(activity, false), Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

                break;

            default:

                activity.attachmentPanel.setVisibility(View.GONE);
                activity.multimediaButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
                
                // A click while the popup is showing dismisses it instead of opening.
                if (!activity.keyboardController.popupWindow.isShowing()) {

                    if (KeyboardUtils.needsImeOptionsOverride(activity.keyboardController.context, activity.keyboardController.editText)
                            && activity.keyboardController.originalImeOptions == -1) {
                        activity.keyboardController.originalImeOptions = activity.keyboardController.editText.getImeOptions();
                    }

                    activity.keyboardController.editText.setFocusableInTouchMode(true);
                    activity.keyboardController.editText.requestFocus();
                    activity.keyboardController.isPendingOpen = true;

                    final InputMethodManager inputMethodManager = (InputMethodManager) activity.keyboardController.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);

                    // IME_FLAG_NO_EXTRACT_UI keeps the IME out of fullscreen extract mode;
                    // restartInput makes the changed options take effect.
                    if (KeyboardUtils.needsImeOptionsOverride(activity.keyboardController.context, activity.keyboardController.editText)) {
                        activity.keyboardController.editText.setImeOptions(
                                activity.keyboardController.editText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        if (inputMethodManager != null) {
                            inputMethodManager.restartInput(activity.keyboardController.editText);
                        }
                    }

                    // Without an InputMethodManager the keyboard is not requested, though focus
                    // and isPendingOpen are already set.
                    if (inputMethodManager != null) {
                        // The receiver is assigned before showSoftInput so the show result reaches
                        // this keyboardController.
                        activity.keyboardController.resultReceiver.receiver = activity.keyboardController;
                        inputMethodManager.showSoftInput(activity.keyboardController.editText, 0,
                                activity.keyboardController.resultReceiver);
                    }
                } else {
                    activity.keyboardController.dismiss();
                }
                break;
        }

    }
}
