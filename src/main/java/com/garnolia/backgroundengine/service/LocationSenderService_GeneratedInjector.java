/*
 * Hilt entry point in ServiceComponent that the service base class calls from onCreate to inject
 * LocationSenderService.
 */
package com.garnolia.backgroundengine.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {
    ServiceComponent.class
})
@OriginatingElement(
    topLevelClass = LocationSenderService.class
)
public interface LocationSenderService_GeneratedInjector {
  // Receives the service itself, passed in by its Hilt base class.
  void injectLocationSenderService(LocationSenderService locationSenderService);
}
