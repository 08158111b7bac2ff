/*
 * Dagger Factory for GetCommonUseCase with no dependencies or fields. Every get() call throws
 * NullPointerException.
 */
package com.valsaro.prospectexperience.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty metadata marks the binding as unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCommonUseCase_Factory implements Factory<GetCommonUseCase> {
  @Override
  public GetCommonUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
