// Stand-in for the player's camera motion renderer.
package motion;

import player.Renderer;

public final class MotionRenderer implements Renderer {
}
