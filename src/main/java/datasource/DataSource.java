/*
 * A marker interface, with no methods, for the sources that data is read from.
 */
package datasource;

public interface DataSource {
}
