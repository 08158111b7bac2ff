/*
 * Implements Dagger's Factory for AccessibilityUtils; the dependency graph calls get() whenever
 * that type is injected, with the empty metadata annotations recording no qualifier or scope.
 */
package com.meldalio.tworld.feature.discoverinterface.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccessibilityUtils_Factory implements Factory<AccessibilityUtils> {
  @Override
  public final AccessibilityUtils get() {
    throw null;
  }
}
