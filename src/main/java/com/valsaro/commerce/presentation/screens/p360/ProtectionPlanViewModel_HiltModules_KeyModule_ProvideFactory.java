/*
 * Dagger factory supplying a Boolean; get has no inputs and always returns Boolean.TRUE.
 */
package com.valsaro.commerce.presentation.screens.p360;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProtectionPlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boolean.TRUE is the shared cached instance, so each call yields the identical object.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
