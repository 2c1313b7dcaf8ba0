/*
 * Keeps a map of the keys currently pressed, keyed by physical key.
 */
package keyboard;

import java.util.HashMap;

/** Tracks the keys held down, physical key to logical key. */
public final class KeyboardStateResponder implements KeyResponder {
    public final HashMap<Long, Long> pressedKeys = new HashMap<>();
}
