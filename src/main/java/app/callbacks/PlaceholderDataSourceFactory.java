/*
 * A DataSource.Factory that returns the shared PlaceholderDataSource.INSTANCE on every call
 * instead of building a new source.
 */
package app.callbacks;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {

    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.INSTANCE;
    }
}
