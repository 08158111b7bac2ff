/*
 * Dagger Factory type for the BillingApiClient binding, marked generated; its ScopeMetadata
 * records the javax.inject.Singleton scope, and its empty QualifierMetadata records that the
 * binding has no qualifier.
 */
package com.valsaro.billing.di;

import com.valsaro.billing.network.BillingApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingNetworkModule_ProvidesBillingApiClientFactory implements Factory<BillingApiClient> {
  @Override
  public final BillingApiClient get() {
    throw null;
  }
}
