/*
 * Exposes GroupsSettingsViewModel to Dagger through the Factory interface, and its empty scope and
 * qualifier markers record a binding with neither.
 */
package com.meldalio.tworld.connect.group.group_settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupsSettingsViewModel_Factory implements Factory<GroupsSettingsViewModel> {
  @Override
  public GroupsSettingsViewModel get() {
    throw null;
  }
}
