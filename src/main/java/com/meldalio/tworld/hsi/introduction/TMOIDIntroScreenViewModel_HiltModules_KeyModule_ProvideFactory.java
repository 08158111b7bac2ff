/*
 * Supplies a Boolean for the intro-screen view model's KeyModule: get() returns Boolean.TRUE on
 * every call, with no inputs or state, and InstanceHolder declares no members.
 */
package com.meldalio.tworld.hsi.introduction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TMOIDIntroScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
