/*
 * Shared constants and helpers for the serial.core message runtime. It holds charset and
 * empty-byte constants, a same-type message merge, and hash helpers for long and boolean fields.
 * It also declares small list and number interfaces.
 */
package serial.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoUtil {
  public static final Charset US_ASCII = Charset.forName("US-ASCII");

  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public static final byte[] EMPTY_BYTES = new byte[0];

  static {
    // Touches the ISO-8859-1 charset and the empty-buffer paths once at class load.
    Charset.forName("ISO-8859-1");
    ByteBuffer.wrap(EMPTY_BYTES);
    ByteString.newInstance(EMPTY_BYTES, 0, 0, false);
  }

  /**
   * Merges origin into a builder made from self and returns the partial build. origin must be of
   * the same class as the builder's default instance or IllegalArgumentException is thrown, and
   * self's builder must be a LiteMessage.Builder or the cast fails.
   */
  public static Object mergeFromMessage(Object self, Object origin) {
    final MessageLite.MessageLiteBuilder selfbuilder = ((MessageLite) self).toBuilder();
    MessageLite other = (MessageLite) origin;
    LiteMessage.Builder builder = (LiteMessage.Builder) selfbuilder;
    if (!builder.defaultInstance.getClass().isInstance(other)) {
      throw new IllegalArgumentException(
          "mergeFrom(MessageLite) can only merge messages of the same type.");
    }
    LiteMessage message = (LiteMessage) other;
    builder.copyOnWrite();
    builder.mergeFromInstance(builder.instance, message);
    return builder.buildPartial();
  }

  public static int hashLong(long n) {
    // Folds the high 32 bits into the low 32, as Long.hashCode does; for example, n = 0x100000001
    // gives 1 ^ 1 = 0.
    return (int) (n ^ (n >>> 32));
  }

  public static int hashBoolean(boolean b) {
    // These are the same values that Boolean.hashCode returns.
    return b ? 1231 : 1237;
  }

  public interface NumberHolder { int getNumber(); }

  public interface MutableList<E> extends List<E>, RandomAccess {
    
    boolean isMutable();

    void makeImmutable();

    MutableList<E> mutableCopyWithCapacity(int capacity);
  }

  public interface IntList extends MutableList<Integer> {
  }

  public interface IntChecker { boolean accept(int number); }
}
