/*
 * Builds and caches one Schema per message class for the serial.core runtime. On a cache miss,
 * getSchema reads the class's MessageInfo from the DescriptorFactory. It picks a schema by three
 * facts: lite or full message, message-set wire format or not, and syntax 1 or not.
 * getSchemaForMessage routes an instance through getSchema using its runtime class.
 */
package serial.core;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Registry of message schemas. Schemas are created on demand and cached per
 * message type.
 */
public final class SchemaRegistry {
  public static final SchemaRegistry INSTANCE = new SchemaRegistry();

  public final ConcurrentMap<Class<?>, Schema<?>> schemaCache =
      new ConcurrentHashMap<Class<?>, Schema<?>>();
  /**
   * Always a DescriptorFactory, set in the constructor, since getSchema casts it to read
   * messageInfoFactory.
   */
  public final SchemaFactory schemaFactory;

  public SchemaRegistry() {
    schemaFactory = new DescriptorFactory();
  }

  /**
   * Returns the schema instance for the given message type.
   *
   * @throws IllegalArgumentException
   *           if the given type cannot be handled by defined generators
   */
  @SuppressWarnings("unchecked")
  public <T> Schema<T> getSchema(Class<T> messageType) {
    // Makes sure ProtoUtil is initialized first.
    Charset ascii = ProtoUtil.US_ASCII;
    Objects.requireNonNull(messageType, "messageType");
    Schema<T> schema = (Schema<T>) schemaCache.get(messageType);
    if (schema == null) {
      DescriptorFactory factory = (DescriptorFactory) schemaFactory;
      // Non-lite classes must extend the generated message class; when
      // SchemaUtil.GENERATED_MESSAGE_CLASS is null, the check is skipped and any class goes on to
      // messageInfoFor.
      if (!LiteMessage.class.isAssignableFrom(messageType)) {
        Class<?> generatedMessageClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
        if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
          throw new IllegalArgumentException(
              "Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
        }
      }
      MessageInfo messageInfo = factory.messageInfoFactory.messageInfoFor(messageType);
      // Message-set types get a MessageSetSchema; full ones need ExtensionSchemas.FULL, and a null
      // value there throws IllegalStateException.
      if (messageInfo.isMessageSetWireFormat()) {
        if (LiteMessage.class.isAssignableFrom(messageType)) {
          schema = new MessageSetSchema(SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA,
              ExtensionSchemas.LITE, messageInfo.getDefaultInstance());
        } else {
          UnknownFieldSchema unknownFieldSchema = SchemaUtil.PROTO2_UNKNOWN_FIELD_SCHEMA;
          ExtensionSchema extensionSchema = ExtensionSchemas.FULL;
          if (extensionSchema == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          schema = new MessageSetSchema(unknownFieldSchema, extensionSchema,
              messageInfo.getDefaultInstance());
        }
      } else if (LiteMessage.class.isAssignableFrom(messageType)) {
        // Syntax 1 passes ExtensionSchemas.LITE as the extension schema; any other syntax passes
        // null for extensions.
        if (messageInfo.getSyntax() == 1) {
          schema = (Schema<T>) MessageSchema.newSchema(messageInfo, NewInstanceSchemas.LITE,
              ListFieldSchema.LITE, SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA,
              ExtensionSchemas.LITE, MapFieldSchemas.LITE);
        } else {
          schema = (Schema<T>) MessageSchema.newSchema(messageInfo, NewInstanceSchemas.LITE,
              ListFieldSchema.LITE, SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA,
              null, MapFieldSchemas.LITE);
        }
      } else if (messageInfo.getSyntax() == 1) {
        UnknownFieldSchema unknownFieldSchema = SchemaUtil.PROTO2_UNKNOWN_FIELD_SCHEMA;
        ExtensionSchema extensionSchema = ExtensionSchemas.FULL;
        if (extensionSchema == null) {
          throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        schema = (Schema<T>) MessageSchema.newSchema(messageInfo, NewInstanceSchemas.FULL,
            ListFieldSchema.FULL, unknownFieldSchema, extensionSchema, MapFieldSchemas.FULL);
      } else {
        schema = (Schema<T>) MessageSchema.newSchema(messageInfo, NewInstanceSchemas.FULL,
            ListFieldSchema.FULL, SchemaUtil.PROTO3_UNKNOWN_FIELD_SCHEMA,
            null, MapFieldSchemas.FULL);
      }
      // Two threads that miss together may both build a schema; putIfAbsent keeps the first one
      // stored and the other thread returns it, so callers share one instance per class.
      final Schema<T> previous =
          (Schema<T>) schemaCache.putIfAbsent(messageType, schema);
      if (previous != null) {
        schema = previous;
      }
    }
    return schema;
  }

  /**
   * Returns the schema instance for the given message type assuming its messageType is T.
   *
   */
  public <T> Schema<T> getSchemaForMessage(T message) {
    // The runtime class is used, so a null message throws NullPointerException and a subclass gets
    // its own schema entry.
    @SuppressWarnings("unchecked")
    final Class<T> messageType = (Class<T>) message.getClass();
    return getSchema(messageType);
  }
}
