// Stand-in for the embedded Dart engine's messenger: it delivers each message to its channel's handler as the Dart side would.
package dart;

import channel.BinaryMessageHandler;

import java.nio.ByteBuffer;
import java.util.HashMap;

import messenger.BinaryReply;

public final class DartMessenger {
    private final HashMap<String, BinaryMessageHandler> handlers = new HashMap<>();

    /** A null handler clears the channel. */
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A channel with no handler is answered with null. */
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            // The handler runs at once on the caller's thread, unlike Flutter's DartMessenger,
            // which passes the message to the Dart side through the engine and replies later.
            handler.onMessage(message, reply);
        }
    }
}
