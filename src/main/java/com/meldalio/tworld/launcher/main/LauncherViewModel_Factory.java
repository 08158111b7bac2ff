package com.meldalio.tworld.launcher.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for LauncherViewModel; edits here do not survive regeneration.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LauncherViewModel_Factory implements Factory<LauncherViewModel> {
  @Override
  public LauncherViewModel get() {
    throw null;
  }
}
