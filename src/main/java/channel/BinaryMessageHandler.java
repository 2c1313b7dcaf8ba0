/*
 * Receives one still-encoded message along with the reply that answers it.
 */
package channel;

import java.nio.ByteBuffer;

import messenger.BinaryReply;

/** Handles the encoded messages of one channel. */
public interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
}
