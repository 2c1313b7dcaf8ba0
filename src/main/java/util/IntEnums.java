/*
 * Models an enum as the ints 1 to count: values builds {1, …, count}, and ordinal turns a value
 * back into its zero-based index, so 3 gives 2.
 */
package util;

/** Enums kept as the ints 1 to n. */
public final class IntEnums {
    private IntEnums() {
    }

    /** The values 1 to count, in order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int index = 0; index < count; index++) {
            values[index] = index + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
