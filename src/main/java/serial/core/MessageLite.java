package serial.core;

/** Stand-in for the protobuf runtime's message interface that ProtoUtil merges. */
public interface MessageLite {
  MessageLiteBuilder toBuilder();

  interface MessageLiteBuilder {
  }
}
