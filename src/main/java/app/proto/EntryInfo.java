package app.proto;

/** Stand-in for the library group type that a NamedEntry belongs to. */
public class EntryInfo {
}
