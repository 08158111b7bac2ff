/*
 * Dagger factory yielding the Boolean value for the key module of KidStepViewModel.
 */
package com.meldalio.tworld.connect.kids_watch.steps;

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
public final class KidStepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Always the shared Boolean.TRUE constant, so each call returns the identical object.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
