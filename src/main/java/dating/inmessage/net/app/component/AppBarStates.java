package dating.inmessage.net.app.component;

/**
 * Names of the AppBarStateChangeListener states, for the log.
 */
public final class AppBarStates {

    private AppBarStates() {
    }

    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "EXPANDED";
            case 2:
                return "COLLAPSED";
            default:
                return "IDLE";
        }
    }
}
