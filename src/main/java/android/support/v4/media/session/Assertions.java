/*
 * Guards a precondition by throwing an IllegalStateException, which carries no message, when the
 * given state is false.
 */
package android.support.v4.media.session;

public final class Assertions {
    private Assertions() {
    }

    /** Throws IllegalStateException when the state is false. */
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
