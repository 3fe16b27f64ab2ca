/*
 * Checks that the bytes from index up to length form well-formed UTF-8; length acts as the end
 * position, not a count. An ASCII prefix is skipped quickly, then each multibyte sequence is
 * checked by its lead byte and continuation bytes.
 */
package app.proto;

public abstract class Utf8Validator {
    public final boolean isValidUtf8(byte[] data, int index, int length) {

        int i = index;
        // Non-negative signed bytes are single-byte ASCII characters.
        while (i < length && data[i] >= 0) {
            i++;
        }

        if (i >= length) {
            return true;
        }

        while (i < length) {
            int startByte = i + 1;
            int b1 = data[i];
            if (b1 < 0) {
                if (b1 < -32) {
                    if (startByte >= length) {
                        return false;
                    }
                    // A two-byte lead must be at least -62 (0xC2) to rule out overlong forms, and
                    // continuation bytes lie in -128..-65 (0x80..0xBF).
                    if (b1 < -62 || data[startByte++] > -65) {
                        return false;
                    }
                } else if (b1 < -16) {
                    if (startByte >= length - 1) {
                        // A truncated tail is judged by Utf8Checks.incompleteState and counts as
                        // valid only when it returns 0.
                        return Utf8Checks.incompleteState(data, startByte, length) == 0;
                    }
                    int b2 = data[startByte++];
                    if (b2 > -65) {
                        return false;
                    }
                    // A 0xE0 lead needs a second byte of at least 0xA0, or the form is overlong; a
                    // 0xED lead with 0xA0 or above would encode a surrogate.
                    if (b1 == -32 && b2 < -96) {
                        return false;
                    }
                    if (b1 == -19 && b2 >= -96) {
                        return false;
                    }
                    if (data[startByte++] > -65) {
                        return false;
                    }
                } else {
                    if (startByte >= length - 2) {
                        return Utf8Checks.incompleteState(data, startByte, length) == 0;
                    }
                    int b2 = data[startByte++];
                    if (b2 > -65) {
                        return false;
                    }
                    if (((b2 + 112) + (b1 << 28)) >> 30 != 0) {
                        return false;
                    }
                    if (data[startByte++] > -65) {
                        return false;
                    }
                    if (data[startByte++] > -65) {
                        return false;
                    }
                }
            }
            i = startByte;
        }
        return true;
    }
}
