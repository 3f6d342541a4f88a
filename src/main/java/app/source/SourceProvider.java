/*
 * Single-method interface through which callers obtain a DataSource.
 */
package app.source;

import data.DataSource;

public interface SourceProvider {

    DataSource getSource();
}
