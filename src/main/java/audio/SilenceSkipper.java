package audio;

import media.AudioProcessor;

/** Skips silence in the audio stream. */
public final class SilenceSkipper implements AudioProcessor {
}
