/*
 * Wraps the binder of a remote messaging service so it can be passed around.
 */
package cloudmessaging;

import android.os.IBinder;

/** The messaging service's own messenger, over its binder. */
public final class MessengerCompat {
    public final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }
}
