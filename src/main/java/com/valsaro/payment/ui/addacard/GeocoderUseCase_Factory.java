/*
 * Dagger factory for GeocoderUseCase. The graph requests the geocoder use case through this
 * class's get().
 */
package com.valsaro.payment.ui.addacard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeocoderUseCase_Factory implements Factory<GeocoderUseCase> {
  @Override
  public GeocoderUseCase get() {
    throw null;
  }
}
