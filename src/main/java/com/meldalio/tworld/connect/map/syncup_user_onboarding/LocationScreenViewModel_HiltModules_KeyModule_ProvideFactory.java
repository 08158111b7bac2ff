/*
 * Factory that hands out a constant Boolean and needs no inputs.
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
public final class LocationScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Each call yields the same Boolean.TRUE instance, never false.
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
