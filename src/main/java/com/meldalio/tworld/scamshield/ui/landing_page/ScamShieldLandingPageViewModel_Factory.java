/*
 * Implements Dagger's Factory interface for ScamShieldLandingPageViewModel, so component code can
 * request that view model by calling get() on this class.
 */
package com.meldalio.tworld.scamshield.ui.landing_page;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldLandingPageViewModel_Factory implements Factory<ScamShieldLandingPageViewModel> {
  @Override
  public ScamShieldLandingPageViewModel get() {
    throw null;
  }
}
