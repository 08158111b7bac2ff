/*
 * Groups two Hilt module classes, BindsModule and KeyModule, and links them to
 * ScamShieldLandingPageViewModel through the OriginatingElement annotation on the holder.
 */
package com.meldalio.tworld.scamshield.ui.landing_page;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ScamShieldLandingPageViewModel.class
)
public final class ScamShieldLandingPageViewModel_HiltModules {
  @Module
  @InstallIn({ })
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ })
  public static final class KeyModule {
  }
}
