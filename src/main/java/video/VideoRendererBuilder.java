/*
 * Holds the inputs for one VideoRenderer: the context is fixed at construction, and callers assign
 * the other public fields directly. Nothing in this class sets or checks built.
 */
package video;

import android.content.Context;
import android.os.Handler;

import components.ContextComponent;

import player.PlayerListener;

/** What a VideoRenderer is built from; built once. */
public final class VideoRendererBuilder {
    public final Context context;
    public ContextComponent codecSelector;
    public long joiningTimeMs;
    public Handler eventHandler;
    public PlayerListener eventListener;
    public int maxDroppedFrames;
    public boolean built;

    public VideoRendererBuilder(Context context) {
        this.context = context;
    }
}
