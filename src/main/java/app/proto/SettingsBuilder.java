/*
 * Builder seeded from SettingsDefaults' default instance; the BuilderParent constructor ignores
 * its argument.
 */
package app.proto;

import app.internal.BuilderParent;

public final class SettingsBuilder extends MessageBuilder implements MessageMarker {

    public SettingsBuilder() {
        super(SettingsDefaults.getDefaultInstance());
    }

    public SettingsBuilder(BuilderParent parent) {
        super(SettingsDefaults.getDefaultInstance());
    }
}
