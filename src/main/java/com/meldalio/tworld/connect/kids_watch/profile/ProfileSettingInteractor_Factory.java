/*
 * Dagger Factory for ProfileSettingInteractor; it has no fields, so get() uses no injected
 * dependencies or shared state.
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
public final class ProfileSettingInteractor_Factory implements Factory<ProfileSettingInteractor> {
  // Called by Dagger whenever a ProfileSettingInteractor is needed; it receives no arguments.
  @Override
  public ProfileSettingInteractor get() {
    throw null;
  }
}
