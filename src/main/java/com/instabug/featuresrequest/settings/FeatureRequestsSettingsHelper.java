/*
 * Answers whether the saved list sort choice is the default one, reading the shared
 * FeatureRequestsCache preferences directly.
 */
package com.instabug.featuresrequest.settings;

public class FeatureRequestsSettingsHelper {

    public static FeatureRequestsSettingsHelper instance;

    public static FeatureRequestsSettingsHelper getInstance() {

        if (instance == null) {

            instance = new FeatureRequestsSettingsHelper();
        }

        return instance;
    }

    public static boolean isDefaultSortOrder() {

        // cache not initialized yet, return default value
        if (FeatureRequestsCache.getInstance() == null) return true;

        // get the saved order
        com.instabug.library.internal.sharedpreferences.b preferences = FeatureRequestsCache.getInstance().preferences;
        // A missing cache, missing preferences or absent key all count as 0, the default; for
        // example a stored 1 makes this return false.
        int savedSortOrder = preferences == null ? 0 : preferences.getInt("last_sort_by_action", 0);

        return savedSortOrder == 0;
    }

}
