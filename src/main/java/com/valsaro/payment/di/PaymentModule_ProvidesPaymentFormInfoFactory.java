/*
 * Dagger factory for PaymentFormInfo that delegates each get() to the static
 * PaymentModule.providesPaymentFormInfo(), the same call the flow manager factory uses for its
 * form info.
 */
package com.valsaro.payment.di;

import com.valsaro.paymentinterface.models.PaymentFormInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentModule_ProvidesPaymentFormInfoFactory
    implements Factory<PaymentFormInfo> {
  public static final class InstanceHolder {
  }

  @Override
  public PaymentFormInfo get() {
    return PaymentModule.providesPaymentFormInfo();
  }
}
