/*
 * Dagger factory that assembles a PaymentFlowManager from five freshly built models: a capture
 * config, the module's form info, a payment instrument, a bank account and feature flags. get()
 * delegates to the static providesPaymentFlowManager, so the manager can also be built without a
 * factory instance, and each call creates all five arguments anew.
 */
package com.valsaro.payment.di;

import com.valsaro.paymentinterface.models.BankAccount;
import com.valsaro.paymentinterface.models.PaymentCaptureConfig;
import com.valsaro.paymentinterface.models.PaymentFeatureFlags;
import com.valsaro.paymentinterface.models.PaymentInstrument;
import com.valsaro.paymentinterface.util.PaymentFlowManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentModule_ProvidesPaymentFlowManagerFactory
    implements Factory<PaymentFlowManager> {
  public static final class InstanceHolder {
  }

  public static PaymentFlowManager providesPaymentFlowManager() {
    // The capture config and feature flags use the same argument values that the capture-config
    // and feature-flag factories build; the instrument and bank account get null for every object
    // argument.
    return new PaymentFlowManager(new PaymentCaptureConfig(false, false, false, false, false, false, false, false,
        null, false, false, false, 4095, null), PaymentModule.providesPaymentFormInfo(),
        new PaymentInstrument(null, null, null, null, null, null, null, null, null, null, 1023, null),
        new BankAccount(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null),
        new PaymentFeatureFlags(false, false, false, 7, null));
  }

  @Override
  public PaymentFlowManager get() {
    return providesPaymentFlowManager();
  }
}
