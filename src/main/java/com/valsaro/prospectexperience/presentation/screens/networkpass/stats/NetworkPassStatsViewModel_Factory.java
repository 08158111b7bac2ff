/*
 * Implements Dagger's Factory contract for NetworkPassStatsViewModel, letting the dependency graph
 * obtain that view model through get(); it keeps no fields or providers.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassStatsViewModel_Factory implements Factory<NetworkPassStatsViewModel> {
  @Override
  public NetworkPassStatsViewModel get() {
    throw null;
  }
}
