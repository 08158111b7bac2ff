/*
 * Dagger factory that returns a new PaymentFeatureFlags from every get(), with its three boolean
 * arguments set to false and null as the last argument.
 */
package com.valsaro.payment.di;

import com.valsaro.paymentinterface.models.PaymentFeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentModule_ProvidesPaymentFeatureFlagFactory
    implements Factory<PaymentFeatureFlags> {
  public static final class InstanceHolder {
  }

  @Override
  public PaymentFeatureFlags get() {
    return new PaymentFeatureFlags(false, false, false, 7, null);
  }
}
