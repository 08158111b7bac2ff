/*
 * Dagger Factory for ProfileSettingsViewModel; with no fields, get() relies on no injected
 * dependencies or state from earlier calls.
 */
package com.meldalio.tworld.connect.kids_watch.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileSettingsViewModel_Factory implements Factory<ProfileSettingsViewModel> {
  // Dagger runs this for each ProfileSettingsViewModel request, passing nothing in.
  @Override
  public ProfileSettingsViewModel get() {
    throw null;
  }
}
