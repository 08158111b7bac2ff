/*
 * Dagger Factory for NotificationScreenViewModel, reached through get(). The scope and qualifier
 * metadata are empty, so the binding is unscoped and unqualified, and the suppressed warnings
 * cover raw or unchecked provider types.
 */
package com.meldalio.tworld.onboarding.notificationpermission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationScreenViewModel_Factory implements Factory<NotificationScreenViewModel> {
  @Override
  public NotificationScreenViewModel get() {
    throw null;
  }
}
