/*
 * Dagger Factory for AccountActivityLineListUseCase; a component calls its get() whenever that use
 * case is injected, and the class keeps no fields or state.
 */
package com.meldalio.tworld.selfcare.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountActivityLineListUseCase_Factory implements Factory<AccountActivityLineListUseCase> {
  @Override
  public AccountActivityLineListUseCase get() {
    throw null;
  }
}
