package app.proto;

import java.util.Iterator;

/** Stand-in for the protobuf runtime's byte iterator base: next() boxes nextByte(). */
public abstract class ByteIteratorBase implements Iterator<Byte> {
    public ByteIteratorBase(int unused) {
    }

    public abstract byte nextByte();

    @Override
    public final Byte next() {
        return nextByte();
    }
}
