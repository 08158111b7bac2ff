/*
 * Implements Dagger's Factory contract for RGMAdapterFactory through get(), and its metadata
 * annotations name no qualifier and no scope.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RGMAdapterFactory_Factory implements Factory<RGMAdapterFactory> {
  @Override
  public RGMAdapterFactory get() {
    throw null;
  }
}
