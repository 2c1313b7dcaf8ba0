/*
 * Sends two JSON-encoded SystemChrome.setPreferredOrientations calls through a DartMessenger to a
 * PlatformChannelHandler of type 9, which answers flutter/platform. It prints what the host
 * handler receives and each decoded reply.
 */
package app.platform;

import channel.JsonMethodCodec;
import channel.MethodCallHandler;

import dart.DartMessenger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays the engine's part on flutter/platform: two orientation calls, one valid, one not. */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    @Test
    public void run() throws Exception {
        DartMessenger messenger = new DartMessenger();
        PlatformChannelHandler platform = new PlatformChannelHandler(messenger, 9);
        // The extra field acts as the host handler, printing the decoded call and answering with
        // success(null). ChannelsTest shows that a name which fails to parse is answered with an
        // error and never reaches extra.
        platform.extra = (MethodCallHandler) (call, result) -> {
            System.out.println("host got " + call.method + " with " + call.arguments);
            result.success(null);
        };
        String[][] requests = {{"DeviceOrientation.portraitUp", "DeviceOrientation.landscapeLeft"}, {"DeviceOrientation.sideways"}};
        for (String[] orientations : requests) {
            JSONObject call = new JSONObject().put("method", "SystemChrome.setPreferredOrientations").put("args", new JSONArray(orientations));
            // DartMessenger.send hands the message straight to the channel's handler, so each
            // reply prints before the next request is encoded.
            messenger.send("flutter/platform", JsonMethodCodec.INSTANCE.encodeMessage(call),
                    reply -> System.out.println("reply " + JsonMethodCodec.INSTANCE.decodeMessage(reply)));
        }
    }
}
