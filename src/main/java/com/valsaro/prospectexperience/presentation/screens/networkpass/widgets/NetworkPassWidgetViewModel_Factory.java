/*
 * Implements Dagger's Factory contract for NetworkPassWidgetViewModel, so the dependency graph can
 * request that view model through get(); the class keeps no fields or providers.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassWidgetViewModel_Factory implements Factory<NetworkPassWidgetViewModel> {
  @Override
  public NetworkPassWidgetViewModel get() {
    throw null;
  }
}
