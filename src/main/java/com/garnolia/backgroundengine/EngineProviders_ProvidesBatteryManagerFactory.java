/*
 * Declares a Dagger Factory for android's BatteryManager, the class the graph goes through via
 * get; its annotations are metadata that Dagger's processor reads.
 */
package com.garnolia.backgroundengine;

import android.os.BatteryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EngineProviders_ProvidesBatteryManagerFactory implements Factory<BatteryManager> {
    @Override // javax.inject.Provider
    public final BatteryManager get() {
        throw null;
    }
}
