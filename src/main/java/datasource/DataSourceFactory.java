/*
 * Supplies a data source each time one is requested.
 */
package datasource;

/** Makes the data sources the player reads from. */
public interface DataSourceFactory {
    DataSource createDataSource();
}
