/*
 * Implements Dagger's Factory for DiscoverCommonInterceptor; get() is called by the dependency
 * graph on each injection, and the empty metadata annotations declare no qualifier or scope.
 */
package com.meldalio.tworld.feature.discoverinterface.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiscoverCommonInterceptor_Factory implements Factory<DiscoverCommonInterceptor> {
  @Override
  public final DiscoverCommonInterceptor get() {
    throw null;
  }
}
