package callback;

/** Stand-in for the library base class that card.validation.MatchedCallback extends: a size given at construction and a mode. */
public abstract class BaseCallback {
  public final int size;

  public BaseCallback(int size) {
    this.size = size;
  }

  public abstract int getMode();
}
