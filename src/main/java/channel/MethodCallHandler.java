/*
 * Receives one decoded call and the result object that answers it.
 */
package channel;

/** Handles the decoded calls of one method channel. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
