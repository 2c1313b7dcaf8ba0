/*
 * Gives queued events to a newly attached sink; onCancel ends the stream.
 */
package channel;

/** Delivers the events queued before a listener came, then stops on cancel. */
public interface StreamHandler {
    void flushPending(EventSink sink);

    void onCancel();
}
