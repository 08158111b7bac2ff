/*
 * Implements Dagger's Factory contract for GetSharedClientFacts, the type imported from the shared
 * usecase package, so a component can request it through get(); the scope and qualifier metadata
 * annotations carry no values.
 */
package com.valsaro.prospectexperience.shared.di;

import com.valsaro.prospectexperience.shared.usecase.GetSharedClientFacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassSharedModule_ProvidesGetSharedClientFactsFactory implements Factory<GetSharedClientFacts> {
  @Override
  public GetSharedClientFacts get() {
    throw null;
  }
}
