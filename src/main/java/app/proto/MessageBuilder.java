/*
 * Builder that edits a private mutable message and hands it out on build. buildPartial freezes the
 * instance once and sets built. Any later mergeFrom first copies into a fresh instance, so a
 * message already returned never changes.
 */
package app.proto;

public class MessageBuilder<MessageType extends MessageBase<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>>
        extends MessageBuilderBase<MessageType, BuilderType> {
    public final MessageBase defaultInstance;
    public MessageBase instance;
    public boolean built;

    public MessageBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Operation 4 makes a new empty message, as ConfigMessage's dispatch shows.
        this.instance = (MessageBase) defaultInstance.dispatch(4, null, null);
        this.built = false;
    }

    public final MessageType build() {
        MessageType result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // Throws MessageNotInitializedException when isInitialized fails, after buildPartial has
        // already frozen the instance.
        throw new MessageNotInitializedException();
    }

    public MessageType buildPartial() {
        if (built) {
            return (MessageType) instance;
        }
        MessageBase msg = instance;

        SchemaRegistry.INSTANCE.schemaFor(msg.getClass()).makeImmutable(msg);

        built = true;
        return (MessageType) instance;
    }

    public void copyOnWrite() {
        MessageBase newInstance = (MessageBase) instance.dispatch(4, null, null);
        MessageBase current = instance;
        // The schema copies the current content into the new instance, and the frozen one stays as
        // it was.
        SchemaRegistry.INSTANCE.schemaFor(newInstance.getClass()).mergeFrom(newInstance, current);
        instance = newInstance;
    }

    public final MessageBuilder mergeFrom(MessageBase message) {
        if (built) {
            copyOnWrite();
            built = false;
        }
        MessageBase current = instance;
        SchemaRegistry.INSTANCE.schemaFor(current.getClass()).mergeFrom(current, message);
        return this;
    }

    @Override
    public final MessageInterface getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        // Operation 5 yields a new empty builder; the buildPartial call also freezes this
        // builder's instance.
        MessageBuilder builder = (MessageBuilder) defaultInstance.dispatch(5, null, null);
        builder.mergeFrom(buildPartial());
        return builder;
    }
}
