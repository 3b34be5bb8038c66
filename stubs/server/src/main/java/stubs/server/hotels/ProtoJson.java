// Stand-in for the hotel API's wire encoding: the API answers in protobuf (the app reads it with
// Retrofit's ProtoConverterFactory). Turns the server's JSON trees into protobuf bytes and request
// bodies back into JSON, by the message descriptors of the app's own generated classes
// (com.calbelor.api.proto, built from src/main/proto/calbelor.proto), so both sides share one schema.
package stubs.server.hotels;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.util.Map;

final class ProtoJson {

    private static final String PROTO_PACKAGE = "com.calbelor.api.proto.";

    private ProtoJson() {
    }

    /** The descriptor of a top-level message of the API, e.g. "SearchResultResponse". */
    static Descriptor descriptor(String messageName) {
        try {
            return (Descriptor) Class.forName(PROTO_PACKAGE + messageName).getMethod("getDescriptor").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No API message " + messageName + " on the class path", e);
        }
    }

    /** Fields the schema doesn't have are left out; null values are skipped. */
    static byte[] encode(String messageName, JsonObject json) {
        return toMessage(descriptor(messageName), json).toByteArray();
    }

    static JsonObject decode(String messageName, byte[] bytes) {
        try {
            return toJson(DynamicMessage.parseFrom(descriptor(messageName), bytes));
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException("Body is not a " + messageName, e);
        }
    }

    static DynamicMessage toMessage(Descriptor type, JsonObject json) {
        DynamicMessage.Builder builder = DynamicMessage.newBuilder(type);
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // Keys are looked up by proto field name only, and a key the message lacks is skipped;
            // protobuf's JsonFormat parser also takes the lowerCamelCase JSON name, and by default
            // it throws on an unknown key.
            FieldDescriptor field = type.findFieldByName(entry.getKey());
            JsonElement value = entry.getValue();
            if (field == null || value.isJsonNull()) {
                continue;
            }
            if (field.isMapField()) {
                Descriptor entryType = field.getMessageType();
                for (Map.Entry<String, JsonElement> item : value.getAsJsonObject().entrySet()) {
                    DynamicMessage.Builder mapEntry = DynamicMessage.newBuilder(entryType)
                            .setField(entryType.findFieldByName("key"),
                                    toValue(entryType.findFieldByName("key"), new JsonPrimitive(item.getKey())));
                    mapEntry.setField(entryType.findFieldByName("value"),
                            toValue(entryType.findFieldByName("value"), item.getValue()));
                    builder.addRepeatedField(field, mapEntry.build());
                }
            } else if (field.isRepeated()) {
                for (JsonElement item : value.getAsJsonArray()) {
                    builder.addRepeatedField(field, toValue(field, item));
                }
            } else {
                builder.setField(field, toValue(field, value));
            }
        }
        return builder.build();
    }

    private static Object toValue(FieldDescriptor field, JsonElement value) {
        switch (field.getJavaType()) {
            case INT: return value.getAsInt();
            case LONG: return value.getAsLong();
            case FLOAT: return value.getAsFloat();
            case DOUBLE: return value.getAsDouble();
            case BOOLEAN: return value.getAsBoolean();
            case STRING: return value.getAsString();
            case ENUM: return field.getEnumType().findValueByName(value.getAsString());
            case MESSAGE:
                if (value.isJsonPrimitive()) {
                    // a google.protobuf wrapper (StringValue, BoolValue, ...) written as its plain value
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("value", value);
                    return toMessage(field.getMessageType(), wrapper);
                }
                return toMessage(field.getMessageType(), value.getAsJsonObject());
            default:
                throw new IllegalArgumentException("Unsupported field " + field.getFullName());
        }
    }

    /**
     * Output keys are proto field names, and 64-bit integers stay JSON numbers; JsonFormat's
     * printer by default writes lowerCamelCase names and int64 values as strings.
     */
    static JsonObject toJson(Message message) {
        JsonObject json = new JsonObject();
        for (Map.Entry<FieldDescriptor, Object> entry : message.getAllFields().entrySet()) {
            FieldDescriptor field = entry.getKey();
            if (field.isMapField()) {
                JsonObject map = new JsonObject();
                for (Object item : (Iterable<?>) entry.getValue()) {
                    Message mapEntry = (Message) item;
                    Descriptor entryType = mapEntry.getDescriptorForType();
                    map.add(String.valueOf(mapEntry.getField(entryType.findFieldByName("key"))),
                            toJsonValue(entryType.findFieldByName("value"), mapEntry.getField(entryType.findFieldByName("value"))));
                }
                json.add(field.getName(), map);
            } else if (field.isRepeated()) {
                JsonArray array = new JsonArray();
                for (Object item : (Iterable<?>) entry.getValue()) {
                    array.add(toJsonValue(field, item));
                }
                json.add(field.getName(), array);
            } else {
                json.add(field.getName(), toJsonValue(field, entry.getValue()));
            }
        }
        return json;
    }

    private static JsonElement toJsonValue(FieldDescriptor field, Object value) {
        switch (field.getJavaType()) {
            case MESSAGE: return toJson((Message) value);
            case BOOLEAN: return new JsonPrimitive((Boolean) value);
            case STRING: return new JsonPrimitive((String) value);
            case ENUM: return new JsonPrimitive(value.toString());
            default: return new JsonPrimitive((Number) value);
        }
    }
}
