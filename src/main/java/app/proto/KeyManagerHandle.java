package app.proto;

/** Stand-in for the crypto library's key manager for one primitive. */
public interface KeyManagerHandle {
    Class getPrimitiveClass();
}
