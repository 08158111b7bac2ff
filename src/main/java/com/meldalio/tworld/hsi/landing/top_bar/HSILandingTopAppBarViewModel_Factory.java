/*
 * Dagger factory for HSILandingTopAppBarViewModel, flagged as generated with qualifier and scope
 * metadata; its get method is where Dagger asks for this view model.
 */
package com.meldalio.tworld.hsi.landing.top_bar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HSILandingTopAppBarViewModel_Factory implements Factory<HSILandingTopAppBarViewModel> {
  @Override
  public HSILandingTopAppBarViewModel get() {
    throw null;
  }
}
