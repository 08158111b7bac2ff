package com.meldalio.tworld.launcher.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for LauncherInteractor; edits here do not survive regeneration.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LauncherInteractor_Factory implements Factory<LauncherInteractor> {
  @Override
  public LauncherInteractor get() {
    throw null;
  }
}
