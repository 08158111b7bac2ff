/*
 * Boolean factory with no fields; every call to get() gives the same result regardless of call
 * order.
 */
package com.meldalio.tworld.connect.kids_watch.activity;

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
public final class ActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Returns the Boolean.TRUE constant itself, so no new object is created and repeated results are
  // identical references.
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  // Empty nested class holding nothing.
  public static final class InstanceHolder {
  }
}
