/*
 * Supplies one shared default instance for choosing audio buffer sizes.
 */
package audio;

/** Chooses the audio track's buffer size. */
public final class BufferSizeProvider {
    public static final BufferSizeProvider DEFAULT = new BufferSizeProvider();
}
