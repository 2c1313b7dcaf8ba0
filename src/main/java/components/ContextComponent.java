/*
 * Pairs a context with an integer type that selects which kind of part it is.
 */
package components;

import android.content.Context;

/** A part made for a context, its kind chosen by type. */
public final class ContextComponent {
    public final Context context;
    public final int type;

    public ContextComponent(Context context, int type) {
        this.context = context;
        this.type = type;
    }
}
