/*
 * Groups two Hilt module classes, BindsModule and KeyModule, and ties them to
 * ScamShieldManageListViewModel through the OriginatingElement annotation on the holder.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ScamShieldManageListViewModel.class
)
public final class ScamShieldManageListViewModel_HiltModules {
  @Module
  @InstallIn({ })
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ })
  public static final class KeyModule {
  }
}
