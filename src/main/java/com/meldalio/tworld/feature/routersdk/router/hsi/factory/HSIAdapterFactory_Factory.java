/*
 * Implements Dagger's Factory contract for HSIAdapterFactory through get(), and its metadata
 * annotations name no qualifier and no scope.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HSIAdapterFactory_Factory implements Factory<HSIAdapterFactory> {
  @Override
  public HSIAdapterFactory get() {
    throw null;
  }
}
