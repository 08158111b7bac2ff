/*
 * Factory returning a fixed Boolean value with no inputs.
 */
package com.meldalio.tworld.connect.map;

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
public final class ConnectMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Always answers Boolean.TRUE, the same shared instance on each call.
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
