package com.meldalio.tworld.hsi.introduction;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the Hilt modules for TMOIDIntroScreenViewModel; neither module declares any binding.
 */
@OriginatingElement
public final class TMOIDIntroScreenViewModel_HiltModules {
  @Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn
  public static final class KeyModule {
  }
}
