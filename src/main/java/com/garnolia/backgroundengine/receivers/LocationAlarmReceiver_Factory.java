/*
 * Declares a Dagger Factory for LocationAlarmReceiver, the class through whose get method the
 * graph requests a receiver; the annotations are Dagger metadata.
 */
package com.garnolia.backgroundengine.receivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationAlarmReceiver_Factory implements Factory<LocationAlarmReceiver> {
    @Override // javax.inject.Provider
    public final LocationAlarmReceiver get() {
        new LocationAlarmReceiver();
        throw null;
    }
}
