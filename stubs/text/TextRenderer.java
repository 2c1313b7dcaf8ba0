// Stand-in for the player's text renderer: it keeps its output and the looper it reports on.
package text;

import android.os.Looper;

import player.PlayerListener;
import player.Renderer;

public final class TextRenderer implements Renderer {
    public final PlayerListener output;
    public final Looper looper;

    public TextRenderer(PlayerListener output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }
}
