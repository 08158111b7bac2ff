/*
 * Groups two Hilt module classes, BindsModule and KeyModule, and ties them to
 * ScamShieldCategoryManagerBasicViewModel through the OriginatingElement annotation on the holder.
 */
package com.meldalio.tworld.scamshield.ui.category_manager;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ScamShieldCategoryManagerBasicViewModel.class
)
public final class ScamShieldCategoryManagerBasicViewModel_HiltModules {
  @Module
  @InstallIn({ })
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ })
  public static final class KeyModule {
  }
}
