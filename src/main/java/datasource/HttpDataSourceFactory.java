/*
 * Produces a fresh HTTP data source on every call, and holds a type number given at construction.
 */
package datasource;

/** Makes a new HTTP data source on each call. */
public final class HttpDataSourceFactory {
    public final int type;

    public HttpDataSourceFactory(int type) {
        this.type = type;
    }

    public DataSource createDataSource() {
        return new HttpDataSource();
    }

    /** Reads a stream over HTTP. */
    public static final class HttpDataSource implements DataSource {
    }
}
