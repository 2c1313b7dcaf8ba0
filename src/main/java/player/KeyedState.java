/*
 * A value object whose equality and hash code come from its map, so two states with equal entries
 * match.
 */
package player;

import java.util.Collections;
import java.util.Map;

/** A state as a map of values, equal when the maps are. */
public final class KeyedState {
    public static final KeyedState EMPTY = new KeyedState(Collections.emptyMap());

    public final Map values;

    public KeyedState(Map values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object other) {
        // A null other fails the instanceof test, so equals returns false.
        return other instanceof KeyedState && values.equals(((KeyedState) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
