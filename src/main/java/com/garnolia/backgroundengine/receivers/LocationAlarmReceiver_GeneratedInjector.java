/*
 * Hilt entry point, installed in the singleton component, that Hilt_LocationAlarmReceiver casts
 * the context's generated component to in order to inject a LocationAlarmReceiver.
 */
package com.garnolia.backgroundengine.receivers;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LocationAlarmReceiver.class)
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface LocationAlarmReceiver_GeneratedInjector {
    void inject(LocationAlarmReceiver locationAlarmReceiver);
}
