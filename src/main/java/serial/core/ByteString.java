package serial.core;

import java.util.Arrays;

/** Stand-in for the protobuf runtime's immutable byte string, with the members the files call. */
public final class ByteString {
  public final byte[] bytes;

  private ByteString(byte[] bytes) {
    this.bytes = bytes;
  }

  /** Wraps data[offset, offset + length), copying it unless copy is false and it is the whole array. */
  public static ByteString newInstance(byte[] data, int offset, int length, boolean copy) {
    boolean whole = offset == 0 && length == data.length;
    return new ByteString(copy || !whole ? Arrays.copyOfRange(data, offset, offset + length) : data);
  }

  public int size() {
    return bytes.length;
  }

  public byte byteAt(int index) {
    return bytes[index];
  }
}
