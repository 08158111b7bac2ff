package com.meldalio.tworld.notification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * There are no members to set, so injectMembers leaves the instance unchanged.
 */
@QualifierMetadata
@DaggerGenerated
public final class TWorldMessagingService_MembersInjector implements MembersInjector<TWorldMessagingService> {
  @Override
  public void injectMembers(TWorldMessagingService instance) {
  }
}
