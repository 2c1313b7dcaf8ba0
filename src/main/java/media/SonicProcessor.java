/*
 * Holds speed and pitch settings, the pending and active input and output formats, working
 * buffers, and a pending output sample rate.
 */
package media;

import java.nio.ByteBuffer;

/** Changes speed and pitch; 1.0 leaves both as they are. */
public final class SonicProcessor implements AudioProcessor {
    public float speed;
    public float pitch;
    public StreamFormat pendingInputFormat;
    public StreamFormat pendingOutputFormat;
    public StreamFormat inputFormat;
    public StreamFormat outputFormat;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public int pendingOutputSampleRate;
}
