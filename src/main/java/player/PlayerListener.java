package player;

/** Listens to one of the player's outputs. */
public interface PlayerListener {
}
