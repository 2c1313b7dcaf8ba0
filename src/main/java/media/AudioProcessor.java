/*
 * Gives every processor one shared zero-capacity direct buffer in native byte order.
 */
package media;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** One stage of the audio sink's processing chain. */
public interface AudioProcessor {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
