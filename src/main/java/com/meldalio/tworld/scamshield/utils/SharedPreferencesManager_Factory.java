/*
 * Implements Dagger's Factory interface for SharedPreferencesManager. Dagger code requests an
 * instance of that type by calling get() on this factory.
 */
package com.meldalio.tworld.scamshield.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedPreferencesManager_Factory implements Factory<SharedPreferencesManager> {
  @Override
  public final SharedPreferencesManager get() {
    throw null;
  }
}
