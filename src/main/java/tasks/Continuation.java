/*
 * Maps a finished task to a value or to a further Task, and may throw.
 */
package tasks;

/** Work that follows a finished task. */
public interface Continuation {
    Object processResponse(Task task) throws Exception;
}
