/*
 * Implements Dagger's Factory contract for RouterSDKStorageUtils through get(), and its metadata
 * annotations name no qualifier and no scope.
 */
package com.meldalio.tworld.feature.routersdk.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RouterSDKStorageUtils_Factory implements Factory<RouterSDKStorageUtils> {
  @Override
  public RouterSDKStorageUtils get() {
    throw null;
  }
}
