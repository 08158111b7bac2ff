/*
 * Factory producing a constant Boolean with no dependencies.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding;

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
public final class PushNotificationScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Returns Boolean.TRUE on every call, always the same shared instance.
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
