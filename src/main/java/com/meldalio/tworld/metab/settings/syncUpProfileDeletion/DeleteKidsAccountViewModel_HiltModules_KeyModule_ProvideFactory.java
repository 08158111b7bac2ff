/*
 * Factory that supplies a Boolean for the DeleteKidsAccountViewModel key module; get() always
 * returns Boolean.TRUE, and the ScopeMetadata marks the binding as javax.inject.Singleton.
 */
package com.meldalio.tworld.metab.settings.syncUpProfileDeletion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DeleteKidsAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
