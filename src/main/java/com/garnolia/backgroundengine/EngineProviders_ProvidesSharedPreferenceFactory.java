/*
 * Declares the Dagger Factory for SharedPreferencesManager and offers a static helper that builds
 * that manager directly from an Application.
 */
package com.garnolia.backgroundengine;

import android.app.Application;

import com.garnolia.backgroundengine.managers.SharedPreferencesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EngineProviders_ProvidesSharedPreferenceFactory implements Factory<SharedPreferencesManager> {
    @Override // javax.inject.Provider
    public final SharedPreferencesManager get() {
        throw null;
    }

    /**
     * Builds a new SharedPreferencesManager around the given Application on every call, with
     * nothing cached between calls.
     */
    public static SharedPreferencesManager providesSharedPreferences(Application application) {
        return new SharedPreferencesManager(application);
    }
}
