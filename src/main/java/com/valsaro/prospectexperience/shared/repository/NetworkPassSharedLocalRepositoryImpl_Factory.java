/*
 * Implements Dagger's Factory contract for NetworkPassSharedLocalRepositoryImpl in the same
 * repository package, exposing get() as the point where a component requests it; the scope and
 * qualifier metadata annotations carry no values.
 */
package com.valsaro.prospectexperience.shared.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassSharedLocalRepositoryImpl_Factory implements Factory<NetworkPassSharedLocalRepositoryImpl> {
  @Override
  public NetworkPassSharedLocalRepositoryImpl get() {
    throw null;
  }
}
