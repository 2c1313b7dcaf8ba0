package com.google.android.gms.internal.auth;

/** Read before an auth call so that these classes are loaded. */
public final class j0_2 {
    public static int d;

    private j0_2() {
    }
}
