/*
 * Implements Dagger's Factory for UserPropertyUtil; the dependency graph calls get() whenever that
 * type is injected, and the empty metadata annotations record no qualifier or scope.
 */
package com.meldalio.tworld.feature.discoverinterface.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserPropertyUtil_Factory implements Factory<UserPropertyUtil> {
  @Override
  public final UserPropertyUtil get() {
    throw null;
  }
}
