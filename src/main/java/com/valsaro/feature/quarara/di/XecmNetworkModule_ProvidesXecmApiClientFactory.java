/*
 * Implements Dagger's Factory for XecmApiClient; the component calls get() whenever the client is
 * injected, and the empty metadata annotations record no qualifier or scope.
 */
package com.valsaro.feature.quarara.di;

import com.valsaro.feature.quarara.network.XecmApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class XecmNetworkModule_ProvidesXecmApiClientFactory implements Factory<XecmApiClient> {
  @Override
  public XecmApiClient get() {
    throw null;
  }
}
