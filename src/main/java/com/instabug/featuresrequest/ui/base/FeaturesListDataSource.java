/*
 * Abstract paged store of feature-request models read by position; currentPage is 1-based and
 * starts at the first page, which ListStateController.reset restores.
 */
package com.instabug.featuresrequest.ui.base;

import java.util.ArrayList;
import java.util.List;

public abstract class FeaturesListDataSource {

    public int currentPage = 1;

    public abstract int getFeatureCount();

    public abstract com.instabug.featuresrequest.models.b getFeature(int position);

    public abstract void addFeatures(List featureRequests);

    public abstract void clear();

    public abstract ArrayList getFeatures();
}
