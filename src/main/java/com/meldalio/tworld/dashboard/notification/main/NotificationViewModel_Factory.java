/*
 * Declares the Dagger Factory type for NotificationViewModel, with no fields and no Provider
 * arguments, so it keeps no dependencies of its own.
 */
package com.meldalio.tworld.dashboard.notification.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  @Override
  public final NotificationViewModel get() {
    throw null;
  }

}
