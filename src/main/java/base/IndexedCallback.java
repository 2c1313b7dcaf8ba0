/*
 * Dispatches a channel's decoded method calls to the host handler stored in the owner's extra
 * field. Callbacks with index 5 first rewrite the arguments of four system chrome methods into
 * typed values through the owner's static parse helpers, and leave other methods' arguments as
 * they are. A parse failure answers with an error envelope and returns, so the host never sees a
 * call that could not be decoded.
 */
package base;

import app.platform.PlatformChannelHandler;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands each call to the MethodCallHandler in the owner's extra, or answers not implemented when
 * there is none. Index 5, the platform channel, first decodes the system chrome arguments with the
 * owner's parse helpers; a value they reject is answered with an "error" envelope.
 */
public class IndexedCallback implements MethodCallHandler {
    public int index;
    public Object owner;

    public IndexedCallback(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // The owner is cast to PlatformChannelHandler for every index, because its extra field
        // holds the host handler in all cases.
        PlatformChannelHandler handler = (PlatformChannelHandler) owner;
        if (index == 5) {
            try {
                // A new MethodCall is built because its fields are final; the method name is kept
                // unchanged.
                call = new MethodCall(call.method, decodeSystemChrome(handler, call));
            } catch (JSONException | NoSuchFieldException e) {
                result.error("error", e.getMessage(), null);
                return;
            }
        }
        MethodCallHandler host = (MethodCallHandler) handler.extra;
        if (host == null) {
            result.notImplemented();
        } else {
            host.onMethodCall(call, result);
        }
    }

    /**
     * Each case casts the raw org.json arguments to the shape its parser expects, for example a
     * JSONArray for overlays and a String for the UI mode.
     */
    private static Object decodeSystemChrome(PlatformChannelHandler handler, MethodCall call) throws JSONException, NoSuchFieldException {
        switch (call.method) {
            case "SystemChrome.setEnabledSystemUIOverlays":
                return PlatformChannelHandler.parseSystemUiOverlays(handler, (JSONArray) call.arguments);
            case "SystemChrome.setEnabledSystemUIMode":
                return PlatformChannelHandler.parseSystemUiMode(handler, (String) call.arguments);
            case "SystemChrome.setSystemUIOverlayStyle":
                return PlatformChannelHandler.parseSystemChromeStyle(handler, (JSONObject) call.arguments);
            case "SystemChrome.setPreferredOrientations":
                return PlatformChannelHandler.parseDeviceOrientations(handler, (JSONArray) call.arguments);
            default:
                return call.arguments;
        }
    }
}
