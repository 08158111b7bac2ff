/*
 * Dagger factory that builds a PaymentCaptureConfig on each get() call, passing false for every
 * boolean argument and null for both object arguments.
 */
package com.valsaro.payment.di;

import com.valsaro.paymentinterface.models.PaymentCaptureConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentModule_ProvidesPaymentCaptureConfigFactory
    implements Factory<PaymentCaptureConfig> {
  public static final class InstanceHolder {
  }

  @Override
  public PaymentCaptureConfig get() {
    // A new object is built per call, so two callers never receive the same config instance.
    return new PaymentCaptureConfig(false, false, false, false, false, false, false, false, null, false, false,
        false, 4095, null);
  }
}
