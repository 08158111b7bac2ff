package com.meldalio.tworld.inappmessages;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt module holder for this view model; neither nested module declares any binding.
 */
@OriginatingElement
public final class MessageScreenViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
  }
}
