/*
 * Supplies a Boolean through Dagger's Factory interface: get() takes no input, keeps no state and
 * returns Boolean.TRUE on every call, and the nested InstanceHolder class is empty.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
