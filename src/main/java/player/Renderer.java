package player;

/** One of the player's renderers. */
public interface Renderer {
}
