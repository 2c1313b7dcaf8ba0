/*
 * A mutable holder of three untyped values, each starting as null.
 */
package holders;

/** Three values held together. */
public final class ValueHolder {
    public Object first;
    public Object second;
    public Object third;
}
