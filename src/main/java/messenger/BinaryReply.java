/*
 * A callback that sends back the still-encoded answer to one message.
 */
package messenger;

import java.nio.ByteBuffer;

/** Takes the encoded answer to one message; null means no answer. */
public interface BinaryReply {
    void reply(ByteBuffer reply);
}
