/*
 * Supplies a Boolean through Dagger's Factory interface for the KeyModule of the show all call
 * activity view model.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShowAllCallActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Every call yields the constant Boolean.TRUE, because no field or argument affects the
    // result.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
