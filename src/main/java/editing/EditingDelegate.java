/*
 * A marker interface with no methods, standing for an editing delegate.
 */
package editing;

public interface EditingDelegate {
}
