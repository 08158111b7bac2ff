/*
 * Contract the feature list screen implements: loading, progress, empty, error and retry states, a
 * load-more footer, refresh and scrolling, sort options, showing details, and updating a single
 * feature.
 */
package com.instabug.featuresrequest.ui.base.featureslist;

import com.instabug.library.core.ui.BaseContract;

public interface FeaturesListView extends BaseContract.View {

    /**
     * Is the view currently loading
     */
    boolean isLoading();

    void showRetry();

    void notifyListChanged();

    void showLoadMore();
    void hideLoadMore();
    void refreshList();
    void scrollToPosition(int position);
    void showProgress();
    void hideProgress();
    void onListEmpty();
    void showEmptyState();
    void hideEmptyState();
    void setRefreshing(boolean refreshing);
    void showError();
    void showFeatureDetails();

    /**
     * Open the order by options available for the user
     */
    void showSortOptions();
    void updateFeature(com.instabug.featuresrequest.models.b feature);
}
