/*
 * Keeps an object and an int index together in two final fields.
 */
package app.proto;

public final class ObjectIntPair {
    public final Object value;
    public final int index;

    public ObjectIntPair(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
