/*
 * Encodes a handler's answer with the codec of the channel held in origin's extra field, then
 * passes the bytes to the binary reply.
 */
package systemchannel;

import app.platform.PlatformChannelHandler;

import channel.MethodChannel;
import channel.MethodCodec;
import channel.MethodResult;

import java.nio.ByteBuffer;

import messenger.BinaryReply;

/**
 * The answer to one incoming call: origin is the channel's incoming handler (type 22), whose codec
 * encodes it, and reply takes it. Only the first answer goes back; not implemented replies null.
 */
public final class ReplyResult implements MethodResult {
    public int type;
    public Object origin;
    public Object reply;
    public boolean replied;

    public ReplyResult(int type, Object origin, Object reply) {
        this.type = type;
        this.origin = origin;
        this.reply = reply;
    }

    private MethodCodec codec() {
        // MethodChannel.setMethodCallHandler puts the channel itself into origin's extra field,
        // which is how the codec is found here.
        return ((MethodChannel) ((PlatformChannelHandler) origin).extra).codec;
    }

    private void send(ByteBuffer message) {
        // The replied flag turns later answers into no-ops, so a handler that answers twice sends
        // only its first answer.
        if (!replied) {
            replied = true;
            ((BinaryReply) reply).reply(message);
        }
    }

    @Override
    public void success(Object result) {
        send(codec().encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        send(codec().encodeErrorEnvelope(code, message, details));
    }

    @Override
    public void notImplemented() {
        // A null buffer is the binary reply's signal for no answer.
        send(null);
    }
}
