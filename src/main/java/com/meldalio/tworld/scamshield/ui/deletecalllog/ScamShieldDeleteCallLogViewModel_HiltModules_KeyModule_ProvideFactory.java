/*
 * Supplies a Boolean through Dagger's Factory interface for the delete call log view model; get()
 * uses no dependencies or fields.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldDeleteCallLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boolean.TRUE is a shared constant, so repeated calls all return one identical instance.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
