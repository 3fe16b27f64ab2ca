/*
 * Adds nothing to EntryBase; only forwards the text and group.
 */
package app.proto;

public final class NamedEntry extends EntryBase {

    public NamedEntry(String text, EntryInfo group) {
        super(text, group);
    }
}
