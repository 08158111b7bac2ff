/*
 * Dagger factory for HSILandingViewModel, marked as generated and carrying qualifier and scope
 * metadata; Dagger calls its get method to obtain the view model.
 */
package com.meldalio.tworld.hsi.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HSILandingViewModel_Factory implements Factory<HSILandingViewModel> {
  @Override
  public HSILandingViewModel get() {
    throw null;
  }
}
