package app.proto;

/** Stand-in for the crypto library's key manager built for one primitive; a primitive the handler lacks is refused. */
public class KeyManagerHandleImpl implements KeyManagerHandle {
    public final KeyTypeHandler primitives;
    public final LinkedKeyTypeHandler wrapper;
    public final Class primitiveClass;

    public KeyManagerHandleImpl(KeyTypeHandler primitives, LinkedKeyTypeHandler wrapper, Class primitiveClass) {
        if (!primitives.supportedPrimitives().contains(primitiveClass)) {
            throw new IllegalArgumentException("unsupported primitive " + primitiveClass);
        }
        this.primitives = primitives;
        this.wrapper = wrapper;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public Class getPrimitiveClass() {
        return primitiveClass;
    }
}
