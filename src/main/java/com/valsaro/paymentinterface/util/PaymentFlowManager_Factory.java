/*
 * Dagger Factory for PaymentFlowManager, tagged with scope, qualifier and generated-code metadata;
 * the graph calls get() to obtain the manager.
 */
package com.valsaro.paymentinterface.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentFlowManager_Factory implements Factory<PaymentFlowManager> {
  @Override
  public PaymentFlowManager get() {
    throw null;
  }
}
