/*
 * Accepts each event of a stream as a map.
 */
package channel;

import java.util.Map;

/** Takes the events of one stream. */
public interface EventSink {
    void send(Map event);
}
