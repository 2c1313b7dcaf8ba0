/*
 * Writes warnings to the Android log under a fixed tag; LOGGER is the shared instance, tagged
 * Auth.
 */
package gmsauth;

import android.util.Log;

public final class AuthLogging {
    public static final AuthLogging LOGGER = new AuthLogging("Auth");

    public final String tag;

    public AuthLogging(String tag) {
        this.tag = tag;
    }

    public void warn(String message) {
        Log.w(tag, message);
    }
}
