/*
 * Dagger-annotated factory that declares GetSharedClientFacts as the type it provides and takes no
 * injected dependencies of its own.
 */
package com.valsaro.prospectexperience.shared.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSharedClientFacts_Factory implements Factory<GetSharedClientFacts> {
  @Override
  public GetSharedClientFacts get() {
    throw null;
  }
}
