/*
 * A Dagger Factory that yields the Boolean TRUE on every get() call; the nested InstanceHolder
 * class is empty.
 */
package com.meldalio.tworld.hsi.more.advanced_cellular_metrics;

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
public final class HSIACMViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returns the shared Boolean.TRUE constant, so no new Boolean object is allocated per call.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
