package app.proto;

/** Stand-in for the library base of NamedEntry: a text in a group. */
public abstract class EntryBase {
    public final String text;
    public final EntryInfo group;

    public EntryBase(String text, EntryInfo group) {
        this.text = text;
        this.group = group;
    }
}
