/*
 * Implements Dagger's Factory for CoreUtility, whose get() the dependency graph calls to supply
 * it; the binding carries no qualifier and no scope.
 */
package com.meldalio.tworld.feature.discoverinterface.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CoreUtility_Factory implements Factory<CoreUtility> {
  @Override
  public final CoreUtility get() {
    throw null;
  }
}
