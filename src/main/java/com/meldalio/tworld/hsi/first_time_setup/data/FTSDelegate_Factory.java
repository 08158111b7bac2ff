/*
 * Dagger factory for FTSDelegate: get calls the no-argument constructor each time and caches
 * nothing, so every call yields a distinct object and needs no dependencies.
 */
package com.meldalio.tworld.hsi.first_time_setup.data;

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
public final class FTSDelegate_Factory implements Factory<FTSDelegate> {
  @Override
  public FTSDelegate get() {
    return new FTSDelegate();
  }

  public static final class InstanceHolder {
  }
}
