/*
 * Lazily builds one shared holder for the feature-request preferences store and its editor.
 * getInstance creates it only once Instabug.e() returns non-null, so callers such as
 * isDefaultSortOrder must handle a null result.
 */
package com.instabug.featuresrequest.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

public class FeatureRequestsCache {

    public static FeatureRequestsCache instance;
    public final com.instabug.library.internal.sharedpreferences.b preferences;
    public SharedPreferences.Editor editor;

    public FeatureRequestsCache(Context context) {
        // When this returns null, editor is left null as well, so users of either field must check
        // it first.
        preferences = CoreServiceLocator.f(context, "instabug_feature_requests");

        if (preferences != null) { // safety check
            editor = preferences.edit();
        }
    }

    public static FeatureRequestsCache getInstance() {

        // only created once an application context is available
        if (instance == null && Instabug.e() != null) {

            Context context = Instabug.e();
            instance = new FeatureRequestsCache(context);
        }

        return instance;
    }

}
