// Stand-in for the provider of a device's audio tracks: it keeps what it is given.
package audiotrack;

import android.content.Context;

public final class TrackProvider {
    public final Context context;
    public final int type;

    public TrackProvider(Context context, int type) {
        this.context = context;
        this.type = type;
    }
}
