package app.proto;

import java.security.GeneralSecurityException;
import java.util.Set;

/** Stand-in for the crypto library's key-manager container that KeyManagerWrapper implements. */
public interface KeyManager {
    Class getPrimitiveClass();

    Set supportedPrimitives();

    Class getWrapperClass();

    KeyManagerHandle getPrimitive(Class cls) throws GeneralSecurityException;

    KeyManagerHandle getPrimaryPrimitive();
}
