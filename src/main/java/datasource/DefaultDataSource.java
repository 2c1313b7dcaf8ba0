/*
 * Holds the context used for local content and the base source that handles other reads.
 */
package datasource;

import android.content.Context;

/** Reads local content through the context and anything else through the base source. */
public final class DefaultDataSource implements DataSource {
    public final Context context;
    public final DataSource baseDataSource;

    public DefaultDataSource(Context context, DataSource baseDataSource) {
        this.context = context;
        this.baseDataSource = baseDataSource;
    }
}
