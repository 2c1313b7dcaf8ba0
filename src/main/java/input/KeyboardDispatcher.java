/*
 * Holds the array of key responders, which starts as null.
 */
package input;

import keyboard.KeyResponder;

/** Hands key events to its responders in order. */
public final class KeyboardDispatcher {
    public KeyResponder[] responders;
}
