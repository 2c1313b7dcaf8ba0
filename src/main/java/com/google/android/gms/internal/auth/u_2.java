package com.google.android.gms.internal.auth;

import android.os.IBinder;

/** The auth service's proxy. */
public final class u_2 extends a_2 implements q0_2 {
    public final int type;

    public u_2(IBinder remote, String descriptor, int type) {
        super(remote, descriptor);
        this.type = type;
    }
}
