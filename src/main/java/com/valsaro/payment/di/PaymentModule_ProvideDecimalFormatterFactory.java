/*
 * Dagger factory for DecimalFormatter. It implements the Factory contract, so the dependency graph
 * asks this class for a formatter through get().
 */
package com.valsaro.payment.di;

import com.valsaro.paymentinterface.util.DecimalFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentModule_ProvideDecimalFormatterFactory
    implements Factory<DecimalFormatter> {

  @Override
  public DecimalFormatter get() {
    throw null;
  }
}
