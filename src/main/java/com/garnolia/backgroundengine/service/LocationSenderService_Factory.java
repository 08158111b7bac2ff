/*
 * Dagger Factory binding for LocationSenderService, with empty scope and qualifier metadata
 * marking it as unscoped and unqualified.
 */
package com.garnolia.backgroundengine.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationSenderService_Factory implements Factory<LocationSenderService> {
  @Override
  public final LocationSenderService get() {
    new LocationSenderService();
    throw null;
  }
}
