package serial.core;

/** Stand-in for the protobuf runtime's extension registry that MessageParser takes. */
public class ExtensionRegistry {
}
