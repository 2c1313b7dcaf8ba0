// Stand-in for the player's audio renderer, which needs a device's decoders: it keeps what it is given.
package audio;

import android.content.Context;
import android.os.Handler;

import components.ContextComponent;

import player.PlayerListener;
import player.Renderer;

public final class AudioRenderer implements Renderer {
    public final Context context;
    public final ContextComponent codecSelector;
    public final Handler eventHandler;
    public final PlayerListener eventListener;
    public final AudioSink sink;

    public AudioRenderer(Context context, ContextComponent codecSelector, Handler eventHandler, PlayerListener eventListener, AudioSink sink) {
        this.context = context;
        this.codecSelector = codecSelector;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.sink = sink;
    }
}
