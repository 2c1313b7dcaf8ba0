/*
 * Compares the current thread's looper with the main looper, to reject calls made from any other
 * thread.
 */
package checks;

import android.os.Looper;

public final class StateChecks {
    private StateChecks() {
    }

    /** Throws IllegalStateException off the main thread. */
    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
