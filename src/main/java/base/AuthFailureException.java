/*
 * A checked exception that carries the message of a refused auth call.
 */
package base;

/** The auth service refused the call. */
public final class AuthFailureException extends Exception {
    public AuthFailureException(String message) {
        super(message);
    }
}
