/*
 * Dagger Factory for a Boolean binding that needs no dependencies and carries no scope or
 * qualifier.
 */
package com.meldalio.tworld.connect.group.group_settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupsSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Every call returns the single shared Boolean.TRUE constant.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
