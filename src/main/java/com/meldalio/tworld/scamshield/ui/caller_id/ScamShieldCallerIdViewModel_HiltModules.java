/*
 * Groups two Hilt module classes, BindsModule and KeyModule, and ties them to
 * ScamShieldCallerIdViewModel through the OriginatingElement annotation on the holder class.
 */
package com.meldalio.tworld.scamshield.ui.caller_id;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ScamShieldCallerIdViewModel.class
)
public final class ScamShieldCallerIdViewModel_HiltModules {
  @Module
  @InstallIn({ })
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ })
  public static final class KeyModule {
  }
}
