package serial.core;

/**
 * Stand-in for the protobuf runtime's generated-message base that ProtoUtil merges. Each message
 * makes its own empty instances and merges another message's set fields into itself.
 */
public abstract class LiteMessage implements MessageLite {
  public abstract LiteMessage newMutableInstance();

  public abstract void mergeFrom(LiteMessage other);

  public static class Builder implements MessageLiteBuilder {
    public final LiteMessage defaultInstance;
    public LiteMessage instance;

    public Builder(LiteMessage defaultInstance) {
      this.defaultInstance = defaultInstance;
      this.instance = defaultInstance.newMutableInstance();
    }

    /** Replaces instance with a fresh copy, so later changes don't touch a message already handed out. */
    public void copyOnWrite() {
      LiteMessage copy = defaultInstance.newMutableInstance();
      copy.mergeFrom(instance);
      instance = copy;
    }

    public void mergeFromInstance(LiteMessage dest, LiteMessage src) {
      dest.mergeFrom(src);
    }

    public LiteMessage buildPartial() {
      return instance;
    }
  }
}
