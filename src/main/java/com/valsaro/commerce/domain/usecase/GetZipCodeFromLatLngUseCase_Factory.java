/*
 * Dagger Factory that builds GetZipCodeFromLatLngUseCase through its no-argument constructor;
 * nothing is cached, so every get() call hands back a separate new instance, and the binding is
 * unscoped.
 */
package com.valsaro.commerce.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetZipCodeFromLatLngUseCase_Factory implements Factory<GetZipCodeFromLatLngUseCase> {
  @Override
  public final GetZipCodeFromLatLngUseCase get() {
    // A fresh object on each call means two injection sites never share state through this use
    // case.
    return new GetZipCodeFromLatLngUseCase();
  }

  public static final class InstanceHolder {
  }
}
