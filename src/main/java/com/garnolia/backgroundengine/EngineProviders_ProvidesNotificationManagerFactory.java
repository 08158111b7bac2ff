package com.garnolia.backgroundengine;

import android.app.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Declares a Dagger Factory for android's NotificationManager, the class the graph goes through
 * via get; its annotations are metadata that Dagger's processor reads.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EngineProviders_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
    @Override // javax.inject.Provider
    public final NotificationManager get() {
        throw null;
    }
}
