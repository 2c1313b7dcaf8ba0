/*
 * Holds a shared executor that runs tasks synchronously, with no thread hop and no queue.
 */
package cloudmessaging;

import java.util.concurrent.Executor;

public final class RpcExecutors {
    /** Runs each task in place, on the calling thread. */
    public static final Executor IMMEDIATE = Runnable::run;

    private RpcExecutors() {
    }
}
