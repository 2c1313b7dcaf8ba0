/*
 * A marker interface with no methods, standing for an editing view.
 */
package editing;

public interface EditingView {
}
