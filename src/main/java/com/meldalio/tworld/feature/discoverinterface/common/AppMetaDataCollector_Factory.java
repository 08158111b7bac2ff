/*
 * Implements Dagger's Factory for AppMetaDataCollector, so get() is the entry point the dependency
 * graph uses to obtain one; no qualifier or scope is recorded.
 */
package com.meldalio.tworld.feature.discoverinterface.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppMetaDataCollector_Factory implements Factory<AppMetaDataCollector> {
  @Override
  public final AppMetaDataCollector get() {
    throw null;
  }
}
