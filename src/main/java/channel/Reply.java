/*
 * Receives the decoded answer to a basic message that was sent.
 */
package channel;

/** Takes the decoded answer to one basic message. */
public interface Reply {
    void dispatchReply(Object reply);
}
