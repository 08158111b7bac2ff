/*
 * Factory for a constant Boolean that depends on nothing else.
 */
package com.meldalio.tworld.connect.map.parentcontrol;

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
public final class WatchParentControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Yields Boolean.TRUE on every call, never false and never a new object.
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
