/*
 * Dagger factory for NetworkResponseAdapterFactory, which has a no-argument constructor; because
 * the binding is unscoped, get builds a new instance on every call.
 */
package com.meldalio.tworld.twcore.network.calladapters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkResponseAdapterFactory_Factory implements Factory<NetworkResponseAdapterFactory> {
  @Override
  public NetworkResponseAdapterFactory get() {
    return new NetworkResponseAdapterFactory();
  }

  public static final class InstanceHolder {
  }
}
