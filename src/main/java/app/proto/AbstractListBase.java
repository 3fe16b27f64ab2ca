package app.proto;

import java.util.AbstractList;

import serial.core.ProtoUtil;

/** Stand-in for the protobuf runtime's list base: a list that can be made immutable. */
public abstract class AbstractListBase extends AbstractList implements ProtoUtil.MutableList {
    public boolean mutable = true;

    @Override
    public boolean isMutable() {
        return mutable;
    }

    @Override
    public final void makeImmutable() {
        mutable = false;
    }

    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
