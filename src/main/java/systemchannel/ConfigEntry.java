/*
 * Tracks a generation number, starting at zero, for one sent message.
 */
package systemchannel;

/** One settings message sent and waiting for its reply. */
public final class ConfigEntry {
    public int generation;
}
