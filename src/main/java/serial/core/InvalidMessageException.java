package serial.core;

import java.io.IOException;

/** Stand-in for the protobuf runtime's exception for data that is not a valid message. */
public class InvalidMessageException extends IOException {
  public InvalidMessageException(String message) {
    super(message);
  }
}
