/*
 * Dagger Factory binding that the component graph consults through get() when a
 * LandingPageViewModel is requested.
 */
package com.garnolia.discover.landingpage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LandingPageViewModel_Factory implements Factory<LandingPageViewModel> {
  @Override
  public final LandingPageViewModel get() {
    throw null;
  }
}
