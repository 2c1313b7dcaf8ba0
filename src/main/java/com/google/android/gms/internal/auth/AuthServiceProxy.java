/*
 * A binder proxy for the auth service that adds a type number to the base proxy's remote binder
 * and descriptor.
 */
package com.google.android.gms.internal.auth;

import android.os.IBinder;

/** The auth service's proxy. */
public final class AuthServiceProxy extends BaseProxy implements IAuthManagerService {
    public final int type;

    public AuthServiceProxy(IBinder remote, String descriptor, int type) {
        super(remote, descriptor);
        this.type = type;
    }
}
