/*
 * Implements Dagger's Factory contract for RGMRetryInterceptor through get(), and its metadata
 * annotations name no qualifier and no scope.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RGMRetryInterceptor_Factory implements Factory<RGMRetryInterceptor> {
  @Override
  public RGMRetryInterceptor get() {
    throw null;
  }
}
