/*
 * Hilt entry point installed in ServiceComponent: the service's base class casts its generated
 * component to this interface and passes itself here during onCreate.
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
    topLevelClass = LocationSenderPersistentService.class
)
public interface LocationSenderPersistentService_GeneratedInjector {
  // Fills the injected members of the given service instance from the service component.
  void injectLocationSenderPersistentService(LocationSenderPersistentService locationSenderPersistentService);
}
