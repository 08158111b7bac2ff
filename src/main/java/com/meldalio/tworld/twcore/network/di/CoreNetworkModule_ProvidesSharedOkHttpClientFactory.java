package com.meldalio.tworld.twcore.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for the OkHttpClient that CoreNetworkModule provides as the shared client.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreNetworkModule_ProvidesSharedOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    throw null;
  }
}
