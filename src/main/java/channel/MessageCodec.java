/*
 * Converts values to byte buffers and back; each codec defines its own byte format.
 */
package channel;

import java.nio.ByteBuffer;

/** Encodes a value into a message and back; null stands for no message. */
public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
