/*
 * Tests PlatformChannelHandler's media roles under Robolectric: wake-lock handling through the
 * static updateWakeLock, data-source factories, the renderer array built by type 26, and loading
 * of extension extractors. The role is chosen by constructor arguments, and the handler keeps its
 * role's state in the public extra and target fields, which the tests read back.
 */
package app.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import audio.AudioRenderer;
import audio.BufferSizeProvider;
import audio.SilenceSkipper;

import datasource.DefaultDataSource;
import datasource.HttpDataSourceFactory;

import extractor.Extractor;

import java.util.concurrent.atomic.AtomicBoolean;

import loader.ExtensionLoader;

import media.AudioProcessor;
import media.SonicProcessor;

import metadata.MetadataRenderer;

import motion.MotionRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import image.ImageRenderer;

import player.PlayerListener;
import player.Renderer;

import text.TextRenderer;

import video.VideoRenderer;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * The application context is also where Robolectric permissions are granted, so the wake-lock
     * steps depend on this object.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void wakeLockIsHeldOnlyWhileEnabledAndAwake() {
        PlatformChannelHandler handler = new PlatformChannelHandler(context, 0);
        // Judging by the test name, the two flags are "enabled" then "awake". When disabled, no
        // lock is created.
        PlatformChannelHandler.updateWakeLock(handler, false, true);
        assertNull(handler.extra);
        PlatformChannelHandler.updateWakeLock(handler, true, true);
        assertNull(handler.extra);
        // Without the WAKE_LOCK permission, enabling only logs under the WakeLockManager tag and
        // leaves extra null.
        assertTrue(ShadowLog.getLogsForTag("WakeLockManager").get(0).msg.contains("WAKE_LOCK permission not granted"));

        shadowOf(context).grantPermissions("android.permission.WAKE_LOCK");
        PlatformChannelHandler.updateWakeLock(handler, true, true);
        // Once the permission is granted, enabling while awake creates the lock, stores it in
        // extra and acquires it.
        PowerManager.WakeLock lock = (PowerManager.WakeLock) handler.extra;
        assertTrue(lock.isHeld());
        // Going not-awake releases the lock but keeps the same object in extra for later reuse.
        PlatformChannelHandler.updateWakeLock(handler, true, false);
        assertSame(lock, handler.extra);
        assertFalse(lock.isHeld());
        PlatformChannelHandler.updateWakeLock(handler, true, true);
        // Disabling while awake also releases the lock.
        PlatformChannelHandler.updateWakeLock(handler, false, true);
        assertFalse(lock.isHeld());
    }

    @Test
    public void dataSourceFactoriesGiveANewHttpSourceOverTheApplicationContext() {
        HttpDataSourceFactory http = new HttpDataSourceFactory(0);
        // Both constructors, the one taking an HTTP factory and type 16, must give a
        // DefaultDataSource over the application context that wraps a new HttpDataSource on every
        // call.
        for (PlatformChannelHandler handler : new PlatformChannelHandler[] {new PlatformChannelHandler(context, http), new PlatformChannelHandler(context, 16)}) {
            DefaultDataSource first = (DefaultDataSource) handler.createDataSource();
            DefaultDataSource second = (DefaultDataSource) handler.createDataSource();
            assertSame(context, first.context);
            assertTrue(first.baseDataSource instanceof HttpDataSourceFactory.HttpDataSource);
            assertNotSame(first.baseDataSource, second.baseDataSource);
        }
    }

    @Test
    public void renderersAreBuiltInOrderAndWired() {
        Handler handler = new Handler(Looper.getMainLooper());
        PlayerListener video = new PlayerListener() { };
        PlayerListener audio = new PlayerListener() { };
        PlayerListener text = new PlayerListener() { };
        PlayerListener metadata = new PlayerListener() { };
        // The arguments are the event handler followed by the video, audio, text and metadata
        // listeners.
        Renderer[] renderers = new PlatformChannelHandler(context, 26).buildRenderers(handler, video, audio, text, metadata);

        // Seven renderers in a fixed order, with the metadata renderer appearing twice, at indexes
        // 3 and 4.
        Class<?>[] order = {VideoRenderer.class, AudioRenderer.class, TextRenderer.class, MetadataRenderer.class,
            MetadataRenderer.class, MotionRenderer.class, ImageRenderer.class};
        assertEquals(order.length, renderers.length);
        for (int index = 0; index < order.length; index++) {
            assertSame(order[index], renderers[index].getClass());
        }
        VideoRenderer videoRenderer = (VideoRenderer) renderers[0];
        AudioRenderer audioRenderer = (AudioRenderer) renderers[1];
        assertSame(video, videoRenderer.builder.eventListener);
        // The video and audio renderers share the same codec selector object.
        assertSame(videoRenderer.builder.codecSelector, audioRenderer.codecSelector);
        assertSame(audio, audioRenderer.eventListener);
        assertSame(handler, audioRenderer.eventHandler);
        assertSame(text, ((TextRenderer) renderers[2]).output);
        // Only the second metadata renderer is checked for being tied to the main looper.
        assertSame(Looper.getMainLooper(), ((MetadataRenderer) renderers[4]).looper);

        // The audio sink's processor chain is a silence skipper followed by a Sonic processor at
        // speed 1 and pitch 1. Its output provider uses the default buffer sizes, and its track
        // provider uses the application context.
        AudioProcessor[] chain = (AudioProcessor[]) audioRenderer.sink.builder.processorChain.first;
        assertEquals(2, chain.length);
        assertTrue(chain[0] instanceof SilenceSkipper);
        assertEquals(1.0F, ((SonicProcessor) chain[1]).speed, 0);
        assertEquals(1.0F, ((SonicProcessor) chain[1]).pitch, 0);
        assertSame(BufferSizeProvider.DEFAULT, audioRenderer.sink.builder.outputProvider.config.third);
        assertSame(context, audioRenderer.sink.builder.trackProvider.context);
    }

    /**
     * The constructor trims its argument, so a name of "flac" proves that the loader passed the
     * createExtractor argument to the String constructor.
     */
    public static final class NamedExtractor implements Extractor {
        public final String name;

        public NamedExtractor(String name) {
            this.name = name.trim();
        }
    }

    @Test
    public void extensionExtractorIsBuiltOrMarkedUnavailable() {
        // The ExtensionLoader is given a class name and the constructor parameter types to look
        // up.
        PlatformChannelHandler present = new PlatformChannelHandler(new ExtensionLoader(NamedExtractor.class.getName(), String.class));
        assertEquals("flac", ((NamedExtractor) present.createExtractor(" flac ")).name);
        // A null argument makes the constructor throw, and createExtractor reports this as an
        // IllegalStateException, not as null.
        assertThrows(IllegalStateException.class, () -> present.createExtractor((Object) null));

        PlatformChannelHandler absent = new PlatformChannelHandler(new ExtensionLoader("missing.Extractor", String.class));
        // When the class is missing, createExtractor gives null and sets the AtomicBoolean in
        // extra.
        assertNull(absent.createExtractor("flac"));
        assertTrue(((AtomicBoolean) absent.extra).get());
        // Once the flag is set, even borrowing the working loader's target still gives null, so
        // the flag is checked before the target is used.
        absent.target = present.target;
        assertNull(absent.createExtractor("flac"));
    }
}
