/*
 * Callbacks from the feature request list: selecting a request, toggling its vote, and clicking an
 * item by position.
 */
package com.instabug.featuresrequest.listeners;

import com.instabug.featuresrequest.models.FeatureRequest;

public interface FeatureRequestListener {
    void onFeatureRequestSelected(FeatureRequest featureRequest);

    void onVoteToggled(FeatureRequest featureRequest);

    void onItemClicked(int position);
}
