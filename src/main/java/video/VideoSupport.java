/*
 * Empty marker interface for video support, declaring no methods.
 */
package video;

public interface VideoSupport {
}
