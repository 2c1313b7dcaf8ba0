package com.google.android.gms.internal.auth;

import android.os.IInterface;

/** The auth service. */
public interface IAuthManagerService extends IInterface {
}
