/*
 * Parses a MessageType either from an InputStream, which may throw InvalidMessageException, or
 * from a ByteString with an ExtensionRegistry.
 */
package serial.core;

import java.io.InputStream;

public interface MessageParser<MessageType> {

  MessageType parseFrom(InputStream input)
      throws InvalidMessageException;

  MessageType parseFromWithRegistry(ByteString data,
      ExtensionRegistry extensionRegistry);
}
