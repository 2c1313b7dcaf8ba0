/*
 * One auth service request, run against a binder, that returns its result or throws.
 */
package gmsauth;

import android.os.IBinder;
import android.os.RemoteException;

import base.AuthFailureException;

/** One call to the auth service through its binder. */
public interface BinderCall {
    Object callAuthService(IBinder binder) throws AuthFailureException, RemoteException;
}
