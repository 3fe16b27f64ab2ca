package dating.inmessage.net.modules.topsheet;

/**
 * The state of a TopSheetDialog's sheet. The sheet always shows in full (expanded); hiding it
 * closes the dialog.
 */
public class TopSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    private final TopSheetDialog dialog;

    TopSheetBehavior(TopSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void setState(int state) {
        if (state == STATE_HIDDEN) {
            dialog.cancel();
        }
    }
}
