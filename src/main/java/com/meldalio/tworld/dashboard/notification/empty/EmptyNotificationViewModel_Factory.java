package com.meldalio.tworld.dashboard.notification.empty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for EmptyNotificationViewModel, unscoped per the empty ScopeMetadata.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EmptyNotificationViewModel_Factory implements Factory<EmptyNotificationViewModel> {
  @Override
  public final EmptyNotificationViewModel get() {
    throw null;
  }

}
