/*
 * Members injector for LocationSenderService; nothing is declared for injection, so the instance
 * passes through unchanged.
 */
package com.garnolia.backgroundengine.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LocationSenderService_MembersInjector implements MembersInjector<LocationSenderService> {
  @Override
  public void injectMembers(LocationSenderService instance) {
    // No members to inject.
  }
}
