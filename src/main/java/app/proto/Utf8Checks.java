package app.proto;

/**
 * Stand-in for the protobuf runtime's UTF-8 helper that Utf8Validator calls at the end of its
 * input: the state of a sequence cut off after its lead byte at index - 1. 0 means complete, -1
 * malformed; any other value holds the bytes read so far.
 */
public final class Utf8Checks {
    public static int incompleteState(byte[] bytes, int index, int limit) {
        int byte1 = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return byte1 > (byte) 0xF4 ? -1 : byte1;
            case 1:
                return byte1 > (byte) 0xF4 || bytes[index] > (byte) 0xBF ? -1 : byte1 ^ (bytes[index] << 8);
            case 2:
                return byte1 > (byte) 0xF4 || bytes[index] > (byte) 0xBF || bytes[index + 1] > (byte) 0xBF
                        ? -1 : byte1 ^ (bytes[index] << 8) ^ (bytes[index + 1] << 16);
            default:
                throw new AssertionError();
        }
    }
}
