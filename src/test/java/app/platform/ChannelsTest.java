/*
 * Tests PlatformChannelHandler's channel roles by playing the engine's part: send encodes a method
 * call in JSON or standard form and passes it through the shared DartMessenger, and decodeEnvelope
 * turns the single reply into a JSONArray of envelope values. Each test picks a role through one
 * constructor (a type number, a codec record, a queue holder, a keyboard holder, an event stream
 * or an editing view), sets extra or target, and checks the reply. JUnit makes a new instance per
 * test, so each test gets a fresh messenger and no registrations carry over.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.HoldingCallback;

import base.IndexedCallback;

import channel.EventSink;
import channel.JsonMethodCodec;
import channel.MessageHandler;
import channel.MethodCallHandler;
import channel.MethodChannel;
import channel.MethodCodec;
import channel.StandardMethodCodec;

import dart.DartMessenger;

import editing.EditingView;

import holders.ValueHolder;

import input.KeyboardDispatcher;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import keyboard.KeyResponder;
import keyboard.KeyboardStateResponder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import records.ValueRecord;

import systemchannel.ConfigEntry;
import systemchannel.SystemChromeStyle;
import systemchannel.SystemUiOverlay;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * The send and decodeEnvelope helpers compare codecs by identity against these two constants
     * to choose the wire format.
     */
    private static final MethodCodec JSON = JsonMethodCodec.INSTANCE;
    private static final MethodCodec STANDARD = StandardMethodCodec.INSTANCE;

    private final DartMessenger messenger = new DartMessenger();

    /** Sends a call as the engine does and gives the one reply's envelope values, null for none. */
    private JSONArray send(String channel, MethodCodec codec, String method, Object arguments) throws JSONException {
        // A JSON call is one object with method and args. A standard call is the encoded name
        // followed directly by the encoded arguments, so both buffers are copied into one and
        // flipped for reading.
        ByteBuffer call;
        if (codec == JSON) {
            call = JsonMethodCodec.INSTANCE.encodeMessage(new JSONObject().put("method", method).put("args", arguments));
        } else {
            ByteBuffer name = StandardMethodCodec.INSTANCE.encodeMessage(method);
            ByteBuffer args = StandardMethodCodec.INSTANCE.encodeMessage(arguments);
            call = ByteBuffer.allocate(name.remaining() + args.remaining()).put(name).put(args).flip();
        }
        List<JSONArray> replies = new ArrayList<>();
        // The reply is decoded inside the callback, and the size check requires that the handler
        // answered synchronously and exactly once. A null reply, which comes from an unhandled
        // channel or a notImplemented call, is returned as null.
        messenger.send(channel, call, reply -> replies.add(reply == null ? null : decodeEnvelope(codec, reply)));
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    private static JSONArray decodeEnvelope(MethodCodec codec, ByteBuffer reply) {
        if (codec == JSON) {
            return (JSONArray) JsonMethodCodec.INSTANCE.decodeMessage(reply);
        }
        // get() consumes the envelope byte, so the loop below sees only values. A success reply is
        // byte 0 with one value, and an error reply is byte 1 with code, message and details; the
        // assertion ties the byte to the value count.
        int envelope = reply.get();
        JSONArray values = new JSONArray();
        while (reply.hasRemaining()) {
            values.put(StandardMethodCodec.INSTANCE.decodeMessage(reply));
        }
        assertEquals(values.length() == 1 ? 0 : 1, envelope);
        return values;
    }

    @Test
    public void eachChannelHandsCallsToTheHostInItsCodec() throws Exception {
        // Each row gives a type number, a channel name and a codec. The value -1 selects the
        // constructor that takes a PackageManager, which is expected to register
        // flutter/processtext.
        Object[][] channels = {{9, "flutter/platform", JSON}, {10, "flutter/platform_views_2", STANDARD},
            {11, "flutter/platform_views", STANDARD}, {14, "flutter/textinput", JSON}, {3, "flutter/localization", JSON},
            {-1, "flutter/processtext", STANDARD}};
        for (Object[] channel : channels) {
            int type = (Integer) channel[0];
            PlatformChannelHandler handler = type < 0
                    ? new PlatformChannelHandler(messenger, RuntimeEnvironment.getApplication().getPackageManager())
                    : new PlatformChannelHandler(messenger, type);
            String name = (String) channel[1];
            MethodCodec codec = (MethodCodec) channel[2];
            // Before extra is set, the handler gives a null reply for every call.
            assertNull(name, send(name, codec, "ping", "x"));
            handler.extra = (MethodCallHandler) (call, result) -> result.success(call.method + " " + call.arguments);
            // With the echoing host, "ping" with argument "x" comes back as a success envelope
            // holding the single string "ping x".
            assertEquals(name, "[\"ping x\"]", send(name, codec, "ping", "x").toString());
        }
    }

    @Test
    public void hostErrorsAndFailuresComeBackAsErrorEnvelopes() throws Exception {
        // Type 11 answers flutter/platform_views in the standard codec.
        PlatformChannelHandler handler = new PlatformChannelHandler(messenger, 11);
        handler.extra = (MethodCallHandler) (call, result) -> {
            if (call.method.equals("fail")) {
                result.error("bad", "no view", 7);
            } else if (call.method.equals("throw")) {
                throw new IllegalStateException("broken");
            } else {
                result.notImplemented();
            }
        };
        // result.error keeps its three values in order: code, message, details.
        assertEquals("[\"bad\",\"no view\",7]", send("flutter/platform_views", STANDARD, "fail", 1).toString());
        // An exception thrown by the host is turned into an error envelope: code "error", the
        // exception's message, and details whose text names the exception class.
        JSONArray failure = send("flutter/platform_views", STANDARD, "throw", 1);
        assertEquals("error", failure.get(0));
        assertEquals("broken", failure.get(1));
        assertTrue(failure.getString(2).contains("IllegalStateException"));
        // A notImplemented answer reaches the caller as a null reply, just like an unhandled
        // channel.
        assertNull(send("flutter/platform_views", STANDARD, "other", 1));
    }

    @Test
    public void platformChannelDecodesSystemChromeArguments() throws Exception {
        PlatformChannelHandler handler = new PlatformChannelHandler(messenger, 9);
        List<Object> received = new ArrayList<>();
        handler.extra = (MethodCallHandler) (call, result) -> {
            received.add(call.arguments);
            result.success(null);
        };
        // The host receives arguments already decoded: the orientation list becomes an int, the
        // overlay list a list of SystemUiOverlay constants, the mode name an int, and the style
        // object a SystemChromeStyle.
        send("flutter/platform", JSON, "SystemChrome.setPreferredOrientations", new JSONArray().put("DeviceOrientation.landscapeLeft"));
        send("flutter/platform", JSON, "SystemChrome.setEnabledSystemUIOverlays", new JSONArray().put("SystemUiOverlay.bottom"));
        send("flutter/platform", JSON, "SystemChrome.setEnabledSystemUIMode", "SystemUiMode.immersive");
        send("flutter/platform", JSON, "SystemChrome.setSystemUIOverlayStyle", new JSONObject().put("statusBarColor", 5));
        // A lone landscapeLeft gives 0, and immersive gives 2 because the modes are numbered from
        // 1 starting with leanBack (see ParsingTest).
        assertEquals(0, received.get(0));
        assertEquals(List.of(SystemUiOverlay.BOTTOM_OVERLAYS), received.get(1));
        assertEquals(2, received.get(2));
        assertEquals(Integer.valueOf(5), ((SystemChromeStyle) received.get(3)).statusBarColor);

        // An unknown mode name fails during decoding and is answered with an error envelope whose
        // details are null. The host is never called, so received keeps its four entries.
        JSONArray error = send("flutter/platform", JSON, "SystemChrome.setEnabledSystemUIMode", "SystemUiMode.sideways");
        assertEquals("[\"error\",\"No such SystemUiMode: SystemUiMode.sideways\",null]", error.toString());
        assertEquals(4, received.size());
    }

    @Test
    public void basicMessagesAreDecodedAndAnsweredInTheChannelCodec() {
        // Type 21 wraps a MessageHandler; the record's third field is the codec used to decode the
        // incoming message and to encode the reply.
        ValueRecord record = new ValueRecord("demo/basic");
        record.third = StandardMethodCodec.INSTANCE;
        MessageHandler echo = (message, reply) -> {
            if (message == null) {
                throw new IllegalArgumentException("empty");
            }
            reply.dispatchReply("echo " + message);
        };
        messenger.setMessageHandler("demo/basic", new PlatformChannelHandler(21, echo, record));
        List<Object> replies = new ArrayList<>();
        messenger.send("demo/basic", StandardMethodCodec.INSTANCE.encodeMessage("hi"), reply -> replies.add(StandardMethodCodec.INSTANCE.decodeMessage(reply)));
        // A null message makes echo throw, yet the caller still gets a null reply and no exception
        // leaves send.
        messenger.send("demo/basic", null, reply -> replies.add(reply));
        assertEquals(List.of("echo hi"), replies.subList(0, 1));
        assertNull(replies.get(1));
    }

    @Test
    public void settingsReplyRemovesItsEntryFromTheQueue() {
        ConfigEntry first = new ConfigEntry();
        ConfigEntry second = new ConfigEntry();
        ValueHolder holder = new ValueHolder();
        ConcurrentLinkedQueue<ConfigEntry> queue = new ConcurrentLinkedQueue<>(List.of(first, second));
        holder.first = queue;
        // Type 13 pairs an entry with a holder whose first field is the queue. Replying removes
        // only that entry, and the rest keep their order.
        new PlatformChannelHandler(13, first, holder).dispatchReply(null);
        assertEquals(List.of(second), new ArrayList<>(queue));
    }

    @Test
    public void keyboardStateAnswersThePressedKeys() throws Exception {
        // The held field carries the KeyboardDispatcher whose responders hold the pressed keys,
        // mapped here from physical to logical key.
        HoldingCallback holder = new HoldingCallback(0, null);
        KeyboardStateResponder responder = new KeyboardStateResponder();
        responder.pressedKeys.put(4L, 97L);
        KeyboardDispatcher dispatcher = new KeyboardDispatcher();
        dispatcher.responders = new KeyResponder[] {responder};
        holder.held = dispatcher;
        new MethodChannel(messenger, "flutter/keyboard", STANDARD).setMethodCallHandler(new PlatformChannelHandler(holder));

        // getKeyboardState answers with the pressed-key map as the single success value, while
        // getKeyboardMode gets a null reply.
        assertEquals(Map.of(4L, 97L), send("flutter/keyboard", STANDARD, "getKeyboardState", 0).get(0));
        assertNull(send("flutter/keyboard", STANDARD, "getKeyboardMode", 0));
        responder.pressedKeys.put(5L, 98L);
        // Even after held is cleared, an unrecognised method name is answered with the current
        // map, including the pair added just before. The keys are therefore read at call time, not
        // copied when the handler was built.
        holder.held = null;
        assertEquals(Map.of(4L, 97L, 5L, 98L), send("flutter/keyboard", STANDARD, "anything", 0).get(0));
    }

    @Test
    public void eventStreamFlushesQueuedEventsInOrderUntilCancelled() {
        // Type 6 makes an event stream whose target is the list of events waiting for a listener.
        PlatformChannelHandler stream = new PlatformChannelHandler(6);
        List<Map> queued = (List<Map>) stream.target;
        queued.add(Map.of("n", 1));
        queued.add(Map.of("n", 2));
        List<Map> delivered = new ArrayList<>();
        EventSink sink = delivered::add;
        // flushPending delivers the queued events to the sink in order, empties the list and keeps
        // the sink in extra until onCancel clears it.
        stream.flushPending(sink);
        assertEquals(List.of(Map.of("n", 1), Map.of("n", 2)), delivered);
        assertTrue(queued.isEmpty());
        assertSame(sink, stream.extra);
        stream.onCancel();
        assertNull(stream.extra);
    }

    @Test
    public void editingViewInstallsACallbackReferringBack() {
        HoldingCallback holder = new HoldingCallback(0, null);
        // Constructing with an editing view installs into the holder an IndexedCallback whose
        // owner is the new handler and whose index is 12.
        PlatformChannelHandler editing = new PlatformChannelHandler(new EditingView() { }, holder);
        assertSame(editing, ((IndexedCallback) holder.held).owner);
        assertEquals(12, ((IndexedCallback) holder.held).index);
    }
}
