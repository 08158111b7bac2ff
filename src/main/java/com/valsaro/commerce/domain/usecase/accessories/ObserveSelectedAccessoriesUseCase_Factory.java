/*
 * Dagger Factory binding for ObserveSelectedAccessoriesUseCase, annotated as Dagger-generated; the
 * metadata annotations hold no values, so the binding has neither a scope nor a qualifier.
 */
package com.valsaro.commerce.domain.usecase.accessories;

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
public final class ObserveSelectedAccessoriesUseCase_Factory implements Factory<ObserveSelectedAccessoriesUseCase> {
  @Override
  public final ObserveSelectedAccessoriesUseCase get() {
    throw null;
  }
}
