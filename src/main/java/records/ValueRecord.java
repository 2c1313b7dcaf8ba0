/*
 * A mutable record of four untyped values; only first is set by the constructor.
 */
package records;

/** Four values held together, made with the first. */
public final class ValueRecord {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public ValueRecord(Object first) {
        this.first = first;
    }
}
