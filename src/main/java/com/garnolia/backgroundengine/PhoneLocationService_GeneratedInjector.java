/*
 * Hilt entry point, installed in the service component, through which Hilt_PhoneLocationService
 * injects a PhoneLocationService by casting the generated component to this interface.
 */
package com.garnolia.backgroundengine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PhoneLocationService.class)
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface PhoneLocationService_GeneratedInjector {
    void inject(PhoneLocationService phoneLocationService);
}
