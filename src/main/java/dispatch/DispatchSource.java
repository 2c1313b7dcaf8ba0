/*
 * A marker interface with no methods, used as the source type for dispatch.
 */
package dispatch;

public interface DispatchSource {
}
