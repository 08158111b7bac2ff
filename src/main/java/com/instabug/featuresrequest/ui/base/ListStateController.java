/*
 * Wraps a data source; reset empties it and rewinds currentPage to 1, while hasMore, which starts
 * true, is left unchanged.
 */
package com.instabug.featuresrequest.ui.base;

public class ListStateController {

    public final FeaturesListDataSource dataSource;
    public boolean hasMore = true;


    public ListStateController(FeaturesListDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public final void reset() {

        // clear current data
        dataSource.clear();

        // reset to first page
        dataSource.currentPage = 1;
    }
}
