/*
 * Dagger factory for PaymentApiClient, provided from the payment network module. The graph obtains
 * the API client through this class's get().
 */
package com.valsaro.payment.di;

import com.valsaro.payment.data.PaymentApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class PaymentNetworkModule_ProvidesPaymentApiClientFactory
    implements Factory<PaymentApiClient> {

  @Override
  public PaymentApiClient get() {
    throw null;
  }
}
