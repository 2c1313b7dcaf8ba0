/*
 * Static helpers that put two int values into a map and map brightness names to int codes.
 */
package media;

import java.util.Map;

public final class ValueUtils {
    private ValueUtils() {
    }

    /** Puts first under firstKey and second under secondKey. */
    public static void putIntPair(int first, Map map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }

    /** "Brightness.light" is 1 and "Brightness.dark" 2; 0 is left for unset. */
    public static int parseBrightness(String name) {
        // A null name throws NullPointerException at the switch, and any other unknown name throws
        // IllegalArgumentException.
        switch (name) {
            case "Brightness.light":
                return 1;
            case "Brightness.dark":
                return 2;
            default:
                throw new IllegalArgumentException("No such Brightness: " + name);
        }
    }
}
