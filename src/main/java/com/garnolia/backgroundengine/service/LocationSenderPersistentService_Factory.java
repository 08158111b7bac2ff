/*
 * Dagger Factory binding for LocationSenderPersistentService, marked with empty scope and
 * qualifier metadata, so the binding is neither scoped nor qualified.
 */
package com.garnolia.backgroundengine.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationSenderPersistentService_Factory implements Factory<LocationSenderPersistentService> {
  @Override
  public final LocationSenderPersistentService get() {
    new LocationSenderPersistentService();
    throw null;
  }
}
