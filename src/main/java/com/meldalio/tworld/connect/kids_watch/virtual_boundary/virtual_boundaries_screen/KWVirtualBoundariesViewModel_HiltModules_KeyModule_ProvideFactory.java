/*
 * Factory that supplies a constant Boolean and needs no dependencies to do so.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen;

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
public final class KWVirtualBoundariesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Every call returns the shared Boolean.TRUE instance, so the result is always true and always
  // the same object.
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
