package app.callbacks;

/**
 * Holder read by ClickDispatcher kind 1: a click on its view is handed to its controller.
 */
public class LikedCallback {

    public interface Controller {
        void handleClick();
    }

    public final Controller controller;

    public LikedCallback(Controller controller) {
        this.controller = controller;
    }
}
