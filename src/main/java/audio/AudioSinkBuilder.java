/*
 * Collects the parts an audio sink is built from: a context, a holder for the processor chain, the
 * output, track and buffer size providers, capabilities, and a built flag.
 */
package audio;

import android.content.Context;

import audiotrack.TrackProvider;

import holders.ValueHolder;

/** What an AudioSink is built from; unset parts are filled with defaults before the build. */
public final class AudioSinkBuilder {
    public final Context context;
    public boolean built;
    public ValueHolder processorChain;
    public OutputProvider outputProvider;
    public TrackProvider trackProvider;
    public BufferSizeProvider sizeProvider;
    public Capabilities capabilities;

    public AudioSinkBuilder(Context context) {
        this.context = context;
    }
}
