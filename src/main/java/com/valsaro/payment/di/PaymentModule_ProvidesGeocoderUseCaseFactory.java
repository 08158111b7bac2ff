/*
 * Dagger factory for GeocoderUseCase. It implements the Factory contract, so the graph requests
 * the geocoder use case through this class's get().
 */
package com.valsaro.payment.di;

import com.valsaro.payment.ui.addacard.GeocoderUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentModule_ProvidesGeocoderUseCaseFactory
    implements Factory<GeocoderUseCase> {

  @Override
  public GeocoderUseCase get() {
    throw null;
  }
}
