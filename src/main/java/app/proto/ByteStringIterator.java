/*
 * Walks a ByteString one byte at a time, keeping a cursor that nextByte advances; the limit is the
 * string's size, read once when constructed.
 */
package app.proto;

import java.util.NoSuchElementException;

import serial.core.ByteString;

public final class ByteStringIterator extends ByteIteratorBase {
    public final ByteString bytes;
    public int position;
    public final int limit;

    public ByteStringIterator(ByteString data) {
        super(0);
        this.position = 0;
        this.bytes = data;
        this.limit = data.size();
    }

    @Override
    public final boolean hasNext() {
        return position < limit;
    }

    @Override
    public final byte nextByte() {
        int current = position;
        // Reading past the end throws NoSuchElementException and leaves position unchanged.
        if (current >= limit) {
            throw new NoSuchElementException();
        }
        position = current + 1;
        return bytes.byteAt(current);
    }
}
