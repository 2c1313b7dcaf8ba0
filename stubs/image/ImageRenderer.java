// Stand-in for the player's image renderer, which needs a device's image decoder: it keeps its decoder.
package image;

import components.ContextComponent;

import player.Renderer;

public final class ImageRenderer implements Renderer {
    public final ContextComponent decoder;

    public ImageRenderer(ContextComponent decoder) {
        this.decoder = decoder;
    }
}
