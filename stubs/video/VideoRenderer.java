// Stand-in for the player's video renderer, which needs a device's decoders and surface: it keeps its builder.
package video;

import player.Renderer;

public final class VideoRenderer implements Renderer {
    public final VideoRendererBuilder builder;

    public VideoRenderer(VideoRendererBuilder builder) {
        this.builder = builder;
    }
}
