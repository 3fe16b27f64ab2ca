/*
 * Pairs a KeyTypeHandler with a LinkedKeyTypeHandler and hands out KeyManagerHandleImpl objects
 * built from both, either for a requested class or for the handler's primaryPrimitive.
 */
package app.proto;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class KeyManagerWrapper implements KeyManager {
    public final KeyTypeHandler primitives;
    public final LinkedKeyTypeHandler wrapper;

    @Override
    public final Class getPrimitiveClass() {
        // Returns the runtime class of the handler object itself.
        return primitives.getClass();
    }

    @Override
    public final Set supportedPrimitives() {
        return primitives.supportedPrimitives();
    }

    @Override
    public final Class getWrapperClass() {
        return wrapper.getClass();
    }

    @Override
    public final KeyManagerHandle getPrimitive(Class cls) throws GeneralSecurityException {
        try {
            return new KeyManagerHandleImpl(primitives, wrapper, cls);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override
    public final KeyManagerHandle getPrimaryPrimitive() {
        return new KeyManagerHandleImpl(primitives, wrapper, primitives.primaryPrimitive);
    }

    public KeyManagerWrapper(KeyTypeHandler primitives, LinkedKeyTypeHandler wrapper) {
        this.primitives = primitives;
        this.wrapper = wrapper;
    }
}
