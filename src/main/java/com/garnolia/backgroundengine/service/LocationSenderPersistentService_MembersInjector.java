/*
 * Members injector for LocationSenderPersistentService; the service declares nothing to inject, so
 * injectMembers leaves the instance as it is.
 */
package com.garnolia.backgroundengine.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LocationSenderPersistentService_MembersInjector implements MembersInjector<LocationSenderPersistentService> {
  @Override
  public void injectMembers(LocationSenderPersistentService instance) {
    // No members to inject.
  }
}
