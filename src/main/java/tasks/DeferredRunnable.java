/*
 * Carries two untyped values and an index that selects what run does; only index 7 does anything,
 * delivering a typeface.
 */
package tasks;

import android.graphics.Typeface;

import callbacks.FontCallback;

/** Work handed to an executor; index 7 gives the typeface in second to the FontCallback in first. */
public final class DeferredRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int index;

    public DeferredRunnable(Object first, Object second, int index, boolean marker) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public void run() {
        // Any other index leaves run doing nothing.
        if (index == 7) {
            ((FontCallback) first).onTypefaceRetrieved((Typeface) second);
        }
    }
}
