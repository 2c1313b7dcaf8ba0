/*
 * Converts channel values and method calls to and from UTF-8 JSON text with org.json. Encoding
 * wraps a value into its JSON form and serializes it, and decoding reads one JSON value back;
 * method calls and envelopes are built on these two steps.
 */
package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * UTF-8 JSON. A call is {"method": m, "args": a}, with the arguments left as org.json values; a
 * success is [result] and an error [code, message, details].
 */
public final class JsonMethodCodec implements MethodCodec, MessageCodec {
    public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        // JSONObject.wrap returns a String unchanged, so it must be quoted explicitly; otherwise
        // hi would be written bare instead of as "hi", which is not valid JSON.
        Object json = JSONObject.wrap(message);
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Copies only the remaining bytes, which moves the buffer's position to its limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        JSONObject call = (JSONObject) decodeMessage(message);
        try {
            // A missing args entry, or a JSON null one, becomes a Java null, while a missing
            // method makes getString throw a JSONException.
            return new MethodCall(call.getString("method"), call.isNull("args") ? null : call.get("args"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid method call", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // Wrapping turns a null result into JSONObject.NULL, so the array still has exactly one
        // slot.
        return encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encodeMessage(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }
}
