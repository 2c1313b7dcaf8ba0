/*
 * Binds a channel name on the messenger to a codec, and installs or removes the handler for calls
 * arriving under that name.
 */
package channel;

import app.platform.PlatformChannelHandler;

import dart.DartMessenger;

/** A named channel of method calls, with the codec both sides use. */
public final class MethodChannel {
    public final DartMessenger messenger;
    public final String name;
    public final MethodCodec codec;

    public MethodChannel(DartMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Incoming calls reach the handler through a type 22 handler; null clears the channel. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        // The wrapper is also given this channel, so that ReplyResult can reach the codec through
        // the wrapper's extra field.
        messenger.setMessageHandler(name, handler == null ? null : new PlatformChannelHandler(22, handler, this));
    }
}
