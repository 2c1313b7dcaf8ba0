/*
 * Tests PlatformChannelHandler's static parsers, which turn flutter/platform JSON into Android
 * values, along with its editing-state map, keyed-state filter, snapshot and font-callback roles.
 * Each parser takes null as its first argument and throws NoSuchFieldException on an unknown enum
 * name.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import callbacks.FontCallback;

import concurrent.CallbackExecutor;

import fonts.FontResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.KeyedState;

import systemchannel.SystemChromeStyle;
import systemchannel.SystemUiOverlay;

@RunWith(RobolectricTestRunner.class)
public class ParsingTest {
    /**
     * Adds the DeviceOrientation. prefix to each name, as the engine sends it.
     */
    private static int orientation(String... names) throws Exception {
        JSONArray array = new JSONArray();
        for (String name : names) {
            array.put("DeviceOrientation." + name);
        }
        return PlatformChannelHandler.parseDeviceOrientations(null, array);
    }

    @Test
    public void deviceOrientationsGiveTheAndroidOrientation() throws Exception {
        // An empty list gives -1. Single orientations give portraitUp 1, landscapeLeft 0,
        // portraitDown 9 and landscapeRight 8. Duplicates count once, so portraitUp, portraitDown,
        // portraitUp gives 12, the same result as both portraits.
        assertEquals(-1, orientation());
        assertEquals(1, orientation("portraitUp"));
        assertEquals(0, orientation("landscapeLeft"));
        assertEquals(9, orientation("portraitDown"));
        assertEquals(8, orientation("landscapeRight"));
        assertEquals(12, orientation("portraitUp", "portraitDown", "portraitUp"));
        assertEquals(11, orientation("landscapeLeft", "landscapeRight"));
        assertEquals(2, orientation("portraitUp", "landscapeLeft", "landscapeRight"));
        assertEquals(13, orientation("portraitUp", "portraitDown", "landscapeLeft", "landscapeRight"));
        // One portrait with one landscape gives the single value of whichever is listed first:
        // landscapeLeft before portraitUp gives 0, and portraitUp before landscapeLeft gives 1.
        assertEquals(0, orientation("landscapeLeft", "portraitUp"));
        assertEquals(1, orientation("portraitUp", "landscapeLeft"));
        assertEquals(9, orientation("portraitDown", "landscapeLeft"));
        assertEquals(8, orientation("landscapeRight", "portraitUp"));
        // An unknown name throws even when a valid name comes before it.
        assertThrows(NoSuchFieldException.class, () -> orientation("portraitUp", "upsideDown"));
    }

    @Test
    public void systemUiOverlaysAndModesByName() throws Exception {
        // Overlays keep their order and duplicates, unlike orientations.
        JSONArray overlays = new JSONArray(List.of("SystemUiOverlay.top", "SystemUiOverlay.bottom", "SystemUiOverlay.top"));
        assertEquals(List.of(SystemUiOverlay.TOP_OVERLAYS, SystemUiOverlay.BOTTOM_OVERLAYS, SystemUiOverlay.TOP_OVERLAYS),
                PlatformChannelHandler.parseSystemUiOverlays(null, overlays));
        // An empty array gives an empty list, not null.
        assertEquals(List.of(), PlatformChannelHandler.parseSystemUiOverlays(null, new JSONArray()));
        assertThrows(NoSuchFieldException.class, () -> PlatformChannelHandler.parseSystemUiOverlays(null, new JSONArray().put("SystemUiOverlay.left")));

        // Modes are numbered 1 to 4 in this order, so leanBack is 1 and edgeToEdge is 4.
        String[] modes = {"leanBack", "immersive", "immersiveSticky", "edgeToEdge"};
        for (int index = 0; index < modes.length; index++) {
            assertEquals(index + 1, PlatformChannelHandler.parseSystemUiMode(null, "SystemUiMode." + modes[index]));
        }
        assertThrows(NoSuchFieldException.class, () -> PlatformChannelHandler.parseSystemUiMode(null, "SystemUiMode.hidden"));
    }

    @Test
    public void systemChromeStyleLeavesAbsentKeysUnset() throws Exception {
        JSONObject object = new JSONObject().put("statusBarColor", 0xff000000).put("statusBarIconBrightness", "Brightness.dark")
                .put("systemNavigationBarContrastEnforced", false).put("systemNavigationBarColor", JSONObject.NULL)
                .put("systemNavigationBarIconBrightness", "Brightness.light");
        SystemChromeStyle style = PlatformChannelHandler.parseSystemChromeStyle(null, object);
        assertEquals(Integer.valueOf(0xff000000), style.statusBarColor);
        // Brightness.dark gives 2 and Brightness.light gives 1.
        assertEquals(2, style.statusBarIconBrightness);
        assertEquals(Boolean.FALSE, style.navigationBarContrastEnforced);
        // An explicit JSON null gives null, just as an absent key does.
        assertNull(style.navigationBarColor);
        assertEquals(1, style.navigationBarIconBrightness);
        // Keys missing from the object stay null rather than taking a default.
        assertNull(style.statusBarContrastEnforced);
        assertNull(style.navigationBarDividerColor);
    }

    @Test
    public void editingStateHoldsTextAndRanges() {
        // The five arguments are placed unchanged under their keys; composing values of -1 are
        // kept as they are.
        assertEquals(Map.of("text", "hello", "selectionBase", 1, "selectionExtent", 3, "composingBase", -1, "composingExtent", -1),
                PlatformChannelHandler.createEditingState("hello", 1, 3, -1, -1));
    }

    @Test
    public void keyedStateIsStoredOnlyWhenListedKeysAgree() {
        KeyedState state = new KeyedState(Map.of("a", 1, "b", 2, "c", 3));
        Map<String, Integer> input = new HashMap<>(state.values);
        // filterKeys keeps only the listed keys that are present, ignores x, and returns a new
        // state.
        assertEquals(Map.of("a", 1), PlatformChannelHandler.filterKeys(new KeyedState(input), List.of("a", "x")).values);
        // The input map is left unmodified.
        assertEquals(state.values, input);

        // Type 27 keeps in target a map from a key (null here) to the listed keys that applyState
        // checks.
        PlatformChannelHandler keyed = new PlatformChannelHandler(27);
        HashMap<String, List> listings = (HashMap<String, List>) keyed.target;
        listings.put(null, List.of("x"));
        // When the listed key x is absent from the state, the state is stored in extra.
        PlatformChannelHandler.applyState(keyed, state);
        assertSame(state, keyed.extra);
        listings.put(null, List.of("a"));
        // When the listing is switched to a and the new state's a differs (9 against the stored
        // 1), applyState ends in a NullPointerException.
        assertThrows(NullPointerException.class, () -> PlatformChannelHandler.applyState(keyed, new KeyedState(Map.of("a", 9))));
        listings.clear();
        listings.put("player", List.of("a"));
        // With only a "player" listing, applying EMPTY leaves the stored state in place.
        PlatformChannelHandler.applyState(keyed, KeyedState.EMPTY);
        assertSame(state, keyed.extra);
    }

    @Test
    public void snapshotIsAnUnmodifiableCopyBuiltOnce() {
        // Type 17 keeps a mutable map in target.
        PlatformChannelHandler snapshot = new PlatformChannelHandler(17);
        ((HashMap<String, Long>) snapshot.target).put("frames", 3L);
        // The first getSnapshot call copies the map, and later calls return that same unmodifiable
        // copy, so the write of 4 never shows.
        Map first = snapshot.getSnapshot();
        ((HashMap<String, Long>) snapshot.target).put("frames", 4L);
        assertSame(first, snapshot.getSnapshot());
        assertEquals(Map.of("frames", 3L), first);
        assertThrows(UnsupportedOperationException.class, () -> first.put("frames", 5L));
    }

    @Test
    public void fontResultReachesTheCallbackThroughTheExecutor() {
        List<Object> outcomes = new ArrayList<>();
        FontCallback callback = new FontCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                outcomes.add(typeface);
            }

            @Override
            public void onTypefaceRequestFailed(int status) {
                outcomes.add(status);
            }
        };
        // Results are posted through a CallbackExecutor onto the main looper, so nothing reaches
        // the callback until the looper idles.
        PlatformChannelHandler fonts = new PlatformChannelHandler(0, callback, new CallbackExecutor(new Handler(Looper.getMainLooper())));
        fonts.onFontResult(new FontResult(Typeface.DEFAULT, 0));
        // A result with a null typeface goes to onTypefaceRequestFailed with its status, -3, after
        // the earlier success, keeping the order.
        fonts.onFontResult(new FontResult(null, -3));
        assertEquals(List.of(), outcomes);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Typeface.DEFAULT, -3), outcomes);
    }
}
