/*
 * Dagger factory for LocationScreenViewModel, offered to Dagger through the Factory interface.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope or qualifier is recorded, so neither applies to this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationScreenViewModel_Factory implements Factory<LocationScreenViewModel> {
  @Override
  public LocationScreenViewModel get() {
    throw null;
  }
}
