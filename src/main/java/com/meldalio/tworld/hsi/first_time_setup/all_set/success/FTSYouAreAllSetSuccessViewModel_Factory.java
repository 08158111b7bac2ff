/*
 * Declares the Dagger Factory type for FTSYouAreAllSetSuccessViewModel, the provider that Dagger
 * asks for that view model through its get() method.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.success;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSYouAreAllSetSuccessViewModel_Factory implements Factory<FTSYouAreAllSetSuccessViewModel> {
  @Override
  public FTSYouAreAllSetSuccessViewModel get() {
    throw null;
  }
}
