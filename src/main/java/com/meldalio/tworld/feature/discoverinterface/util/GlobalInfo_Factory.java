/*
 * Implements Dagger's Factory for GlobalInfo; get() is what the dependency graph invokes on each
 * injection, and no qualifier or scope is recorded.
 */
package com.meldalio.tworld.feature.discoverinterface.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GlobalInfo_Factory implements Factory<GlobalInfo> {
  @Override
  public final GlobalInfo get() {
    throw null;
  }
}
