/*
 * Receives one decoded message together with the reply that answers it.
 */
package channel;

/** Handles the decoded messages of one basic message channel. */
public interface MessageHandler {
    void handleMessage(Object message, Reply reply);
}
