package app.proto;

/** Stand-in for the crypto library's private-key type manager that KeyManagerWrapper pairs with a KeyTypeHandler. */
public class LinkedKeyTypeHandler {
}
