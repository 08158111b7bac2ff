package com.meldalio.tworld.launcher.appUpdate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for AppUpdateViewModel; edits here do not survive regeneration.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppUpdateViewModel_Factory implements Factory<AppUpdateViewModel> {
  @Override
  public AppUpdateViewModel get() {
    throw null;
  }
}
