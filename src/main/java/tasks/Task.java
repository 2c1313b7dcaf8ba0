/*
 * Holds a completed outcome and chains follow-up work: onSuccessTask returns a new Task that
 * starts with this task's exception and receives the continuation's outcome once the executor runs
 * it.
 */
package tasks;

import java.util.concurrent.Executor;

/** A finished piece of work: a result, or the exception it failed with. */
public final class Task {
    /**
     * These fields are volatile so a result written on the executor's thread is visible to readers
     * on other threads.
     */
    public volatile Object result;
    public volatile Exception exception;

    public Task(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Object getResult() {
        return result;
    }

    /**
     * Once this task succeeded, runs the continuation on the executor; the task returned takes its
     * outcome, following a Task that it returns. A failure passes on unchanged.
     */
    public Task onSuccessTask(Executor executor, Continuation continuation) {
        // With RpcExecutors.IMMEDIATE, next already holds the outcome when returned; with a
        // posting executor, it is filled in later.
        Task next = new Task(null, exception);
        if (isSuccessful()) {
            executor.execute(() -> {
                try {
                    Object outcome = continuation.processResponse(this);
                    // A returned Task is unwrapped one level by copying its result and exception.
                    Task followed = outcome instanceof Task ? (Task) outcome : new Task(outcome, null);
                    next.result = followed.result;
                    next.exception = followed.exception;
                } catch (Exception e) {
                    next.exception = e;
                }
            });
        }
        return next;
    }
}
