package app.proto;

import java.util.Set;

/** Stand-in for the crypto library's key type manager: the primitives it supports and its primary one. */
public class KeyTypeHandler {
    public final Set<Class> primitives;
    public final Class primaryPrimitive;

    public KeyTypeHandler(Set<Class> primitives, Class primaryPrimitive) {
        this.primitives = primitives;
        this.primaryPrimitive = primaryPrimitive;
    }

    public Set<Class> supportedPrimitives() {
        return primitives;
    }
}
