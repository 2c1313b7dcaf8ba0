/*
 * Turns incoming method calls from bytes into MethodCall values and encodes success and error
 * answers; the two-argument error form fills in a fixed code.
 */
package channel;

import java.nio.ByteBuffer;

/** Decodes incoming calls and encodes their answers as envelopes. */
public interface MethodCodec {
    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /** A handler's failure: code "error", with the stack trace as details. */
    default ByteBuffer encodeErrorEnvelope(String message, String stackTrace) {
        return encodeErrorEnvelope("error", message, stackTrace);
    }
}
