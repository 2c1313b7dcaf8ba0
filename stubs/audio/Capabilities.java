// Stand-in for a device's audio capabilities.
package audio;

public final class Capabilities {
}
