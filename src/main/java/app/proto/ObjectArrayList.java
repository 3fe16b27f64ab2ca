/*
 * List of objects over a backing array whose length can exceed size, so the slots from size onward
 * are spare capacity. Every mutator calls ensureMutable first and increments modCount, and the add
 * methods grow the array when it is full. Index checks run against size, not the array length. A
 * shared empty instance has its mutable flag cleared in the static block.
 */
package app.proto;

import app.component.MathUtil;
import app.component.StringConcat;
import serial.core.ProtoUtil;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractListBase implements RandomAccess {
    public static final ObjectArrayList EMPTY_LIST;
    public Object[] array;

    public int size;

    public ObjectArrayList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final ProtoUtil.MutableList mutableCopyWithCapacity(int capacity) {
        // A capacity below size throws; the extra slots in the copy are null, and the copy is a
        // separate array.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        Object[] newArray = Arrays.copyOf(array, capacity);
        return new ObjectArrayList(newArray, size);
    }

    @Override
    public final Object get(int index) {
        ensureIndexInRange(index);
        return array[index];
    }

    public final String outOfBoundsMessage(int index) {
        return StringConcat.join("Index:", index, ", Size:", size);
    }

    public final void ensureIndexInRange(int index) {
        // Valid indices run from 0 to size - 1, so an empty list rejects index 0.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        ensureIndexInRange(index);
        Object value = array[index];
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        // Insertion allows index == size, which appends.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        if (size < array.length) {
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            int newCapacity = MathUtil.multiplyDivideAdd(size, 3, 2, 1);
            Object[] newArray = new Object[newCapacity];
            // When the array is full, the new array is filled by two copies that leave slot index
            // empty, so no second shift is needed.
            System.arraycopy(array, 0, newArray, 0, index);
            System.arraycopy(array, index, newArray, index + 1, size - index);
            array = newArray;
        }

        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        ensureIndexInRange(index);
        Object previousValue = array[index];
        array[index] = element;
        modCount++;
        return previousValue;
    }

    @Override
    public final boolean add(Object element) {
        ensureMutable();
        if (size == array.length) {
            // Growth is size * 3 / 2 + 1, so 0 becomes 1, 4 becomes 7 and 10 becomes 16.
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }

        array[size++] = element;
        modCount++;
        return true;
    }

    static {
        EMPTY_LIST = new ObjectArrayList(new Object[0], 0);
        EMPTY_LIST.mutable = false;
    }
}
