/*
 * Supplies a Boolean through Dagger's Factory interface for the basic category manager view model;
 * get() reads no state and takes no dependencies.
 */
package com.meldalio.tworld.scamshield.ui.category_manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldCategoryManagerBasicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boolean.TRUE is a shared constant, so each call yields the same instance and the result
    // never varies.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
