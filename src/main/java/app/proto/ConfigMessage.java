/*
 * Config message with an int version, an optional Settings sub-message and a byte payload, backed
 * by one shared default instance that the static block creates and registers. Reads go through
 * getters. Writes go through static methods that take the target instance, which builders call on
 * their working copy. dispatch answers numbered requests from the message runtime, such as making
 * a new instance or a new builder.
 */
package app.proto;

import java.util.Objects;

public final class ConfigMessage extends MessageBase implements MessageMarker {
    private static final ConfigMessage defaultInstance;
    private int version;
    private Settings settings;
    private ByteSequence payload = ByteSequence.EMPTY;

    public final int getVersion() {
        return version;
    }

    public final boolean hasSettings() {
        return settings != null;
    }

    public final Settings getSettings() {
        // Unset settings read as Settings' default instance; hasSettings tells unset from set.
        return settings == null ? Settings.getDefaultInstance() : settings;
    }

    public final ByteSequence getPayload() {
        return payload;
    }

    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static ConfigMessage parseFrom(ByteSequence data, ExtensionRegistry extensions) {
        return (ConfigMessage) MessageBase.parseMessage(defaultInstance, data, extensions);
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) defaultInstance.newBuilderInstance();
    }

    public static ConfigMessage getSharedDefault() {
        return defaultInstance;
    }

    public static void clearVersion(ConfigMessage instance) {
        instance.version = 0;
    }

    public static void setSettings(ConfigMessage instance, Settings value) {
        // A null value is rejected with NullPointerException before the field changes.
        Objects.requireNonNull(value);
        instance.settings = value;
    }

    public static void setPayload(ConfigMessage instance, ByteSequence value) {
        instance.payload = value;
    }

    @Override
    public final Object dispatch(int operation, Object arg0, Object arg1) {
        // Cases are shifted by one: dispatch(4, ...) reaches case 3 and returns a new
        // ConfigMessage, and dispatch(5, ...) returns a new ConfigBuilder, which is what
        // MessageBuilder asks for.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new MessageSchemaInfo(defaultInstance, "", objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigBuilder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        ConfigMessage defaultInstance2 = new ConfigMessage();
        defaultInstance = defaultInstance2;
        MessageBase.registerDefaultInstance(ConfigMessage.class, defaultInstance2);
    }
}
