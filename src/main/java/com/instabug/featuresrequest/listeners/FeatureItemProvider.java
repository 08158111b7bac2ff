/*
 * Returns the feature list item at the given list position.
 */
package com.instabug.featuresrequest.listeners;

import com.instabug.featuresrequest.ui.base.featureslist.FeatureListItem;

public interface FeatureItemProvider {
    FeatureListItem getItem(int position);
}
