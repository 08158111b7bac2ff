/*
 * Groups two Hilt module classes, BindsModule and KeyModule, and ties them to
 * ScamShieldGlobalSearchViewModel through the OriginatingElement annotation on the holder class.
 */
package com.meldalio.tworld.scamshield.ui.global_search;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ScamShieldGlobalSearchViewModel.class
)
public final class ScamShieldGlobalSearchViewModel_HiltModules {
  @Module
  @InstallIn({ })
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ })
  public static final class KeyModule {
  }
}
