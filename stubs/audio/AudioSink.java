// Stand-in for the player's audio sink, which plays through a device's audio track: it keeps its builder.
package audio;

public final class AudioSink {
    public final AudioSinkBuilder builder;

    public AudioSink(AudioSinkBuilder builder) {
        this.builder = builder;
    }
}
