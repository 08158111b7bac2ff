/*
 * Dagger factory for WatchParentControlViewModel, reached through the Factory interface.
 */
package com.meldalio.tworld.connect.map.parentcontrol;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata annotations list no scope and no qualifier for this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchParentControlViewModel_Factory implements Factory<WatchParentControlViewModel> {
  @Override
  public WatchParentControlViewModel get() {
    throw null;
  }
}
