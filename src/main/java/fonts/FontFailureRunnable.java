/*
 * Packages a failed font request as a Runnable, so the failure can be delivered by whatever
 * executor or handler runs it.
 */
package fonts;

import callbacks.FontCallback;

/** Tells the callback that its request failed with status. */
public final class FontFailureRunnable implements Runnable {
    public final FontCallback callback;
    public final int status;

    public FontFailureRunnable(FontCallback callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
