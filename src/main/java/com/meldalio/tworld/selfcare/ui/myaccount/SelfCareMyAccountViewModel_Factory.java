/*
 * Acts as the Dagger Factory for SelfCareMyAccountViewModel; a component calls its get() whenever
 * that view model is requested, and the class keeps no state.
 */
package com.meldalio.tworld.selfcare.ui.myaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCareMyAccountViewModel_Factory implements Factory<SelfCareMyAccountViewModel> {
  @Override
  public SelfCareMyAccountViewModel get() {
    throw null;
  }
}
