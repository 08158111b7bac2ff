/*
 * Groups two Hilt module classes, BindsModule and KeyModule, and links them to
 * ScamShieldDeleteCallLogViewModel through the OriginatingElement annotation on the holder class.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ScamShieldDeleteCallLogViewModel.class
)
public final class ScamShieldDeleteCallLogViewModel_HiltModules {
  @Module
  @InstallIn({ })
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ })
  public static final class KeyModule {
  }
}
