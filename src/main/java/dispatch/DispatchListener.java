/*
 * A marker interface with no methods, used as the listener type for dispatch.
 */
package dispatch;

public interface DispatchListener {
}
