/*
 * Dagger Factory producing the SetCacheUserProfileUseCase type. It has no constructor or fields,
 * and its get() throws NullPointerException on every invocation.
 */
package com.valsaro.prospectexperience.domain.di;

import com.valsaro.prospectexperience.domain.usecase.userprofile.SetCacheUserProfileUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty annotations list neither a scope nor a qualifier for the binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassDomainModule_ProvideGetSetCacheUserProfileUseCaseFactory implements Factory<SetCacheUserProfileUseCase> {
  @Override
  public SetCacheUserProfileUseCase get() {
    // This factory never supplies an instance.
    throw new NullPointerException();
  }
}
