/*
 * Dagger factory for IFingerPrintRepository. It implements the Factory contract, so any consumer
 * of the fingerprint repository in the graph is served through this class's get().
 */
package com.valsaro.payment.di;

import com.valsaro.paymentinterface.repository.IFingerPrintRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class PaymentModule_ProvidesFingerPrintRepositoryFactory
    implements Factory<IFingerPrintRepository> {

  @Override
  public IFingerPrintRepository get() {
    throw null;
  }
}
