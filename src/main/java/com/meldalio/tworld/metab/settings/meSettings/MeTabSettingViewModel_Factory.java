/*
 * Declares the Dagger Factory for MeTabSettingViewModel, marked with scope and qualifier metadata
 * that carry no arguments; callers request the view model through get.
 */
package com.meldalio.tworld.metab.settings.meSettings;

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
public final class MeTabSettingViewModel_Factory implements Factory<MeTabSettingViewModel> {
  @Override
  public MeTabSettingViewModel get() {
    throw null;
  }
}
