/*
 * Implements Dagger's Factory contract for RGMAPIClient, the type a caller receives from get(),
 * and its Dagger metadata annotations carry no qualifier or scope values.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.di;

import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RGMNetworkingModule_ProvideRGMAPIClientFactory implements Factory<RGMAPIClient> {
  @Override
  public RGMAPIClient get() {
    throw null;
  }
}
