/*
 * Groups two Hilt module classes, BindsModule and KeyModule, and links them to
 * ManageSpamCallCategoryViewModel through the OriginatingElement annotation placed on the holder
 * class.
 */
package com.meldalio.tworld.scamshield.ui.category_manager;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ManageSpamCallCategoryViewModel.class
)
public final class ManageSpamCallCategoryViewModel_HiltModules {
  @Module
  @InstallIn({ })
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ })
  public static final class KeyModule {
  }
}
