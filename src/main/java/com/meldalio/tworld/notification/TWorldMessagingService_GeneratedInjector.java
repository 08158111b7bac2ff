/*
 * Hilt entry point installed in the service component; casting the component to this interface
 * lets Hilt_TWorldMessagingService call inject on a TWorldMessagingService.
 */
package com.meldalio.tworld.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TWorldMessagingService.class
)
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface TWorldMessagingService_GeneratedInjector {
  void inject(TWorldMessagingService twMessagingService);
}
