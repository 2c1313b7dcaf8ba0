/*
 * Holds a shared continuation that passes a finished task's result through unchanged.
 */
package cloudmessaging;

import tasks.Continuation;
import tasks.Task;

public final class RpcContinuations {
    /** Gives the task's result. */
    public static final Continuation UNWRAP = Task::getResult;

    private RpcContinuations() {
    }
}
