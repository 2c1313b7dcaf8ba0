// Stand-in for the player's metadata renderer: it keeps its output and the looper it reports on.
package metadata;

import android.os.Looper;

import player.PlayerListener;
import player.Renderer;

public final class MetadataRenderer implements Renderer {
    public final PlayerListener output;
    public final Looper looper;

    public MetadataRenderer(PlayerListener output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }
}
