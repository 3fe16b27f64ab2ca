/*
 * Parses a KeyFormatProto from bytes with the empty extension registry and turns it into a
 * KeyProto that holds that format, with its version cleared.
 */
package app.proto;

public final class ProtoKeyParser extends KeyConverterBase {

    public ProtoKeyParser(ProtoKeyManager format, Class classType) {
        super(classType);
    }

    @Override
    public final MessageInterface parse(ByteSequence data) {
        return KeyFormatProto.parseFrom(data, ExtensionRegistry.getEmptyRegistry());
    }

    @Override
    public final Object buildFromProto(MessageInterface message) {
        KeyFormatProto protoKey = (KeyFormatProto) message;

        MessageBuilder builder = KeyProto.newBuilder();
        // A fresh builder is not built, but the copy-on-write check keeps the edit off any frozen
        // instance, as mergeFrom does.
        if(builder.built) {
            builder.copyOnWrite();
            builder.built = false;
        }

        KeyProto.setFormat((KeyProto) builder.instance, protoKey);

        if(builder.built) {
            builder.copyOnWrite();
            builder.built = false;
        }

        KeyProto.clearVersion((KeyProto) builder.instance);

        return (KeyProto) builder.build();
    }

    @Override
    public final void validate(MessageInterface message) {
        // The cast throws ClassCastException for other message types.
        KeyFormatProto keyProto = (KeyFormatProto) message;
    }
}
