/*
 * Dagger factory type for an unscoped, unqualified Retrofit.Builder binding declared by
 * CoreNetworkModule; being unscoped, it is not cached by the component.
 */
package com.meldalio.tworld.twcore.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreNetworkModule_ProvideNonAdaptedRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  @Override
  public Retrofit.Builder get() {
    throw null;
  }
}
