/*
 * Implements Dagger's Factory for InitServiceInfoProviderImpl; get() is the call the dependency
 * graph makes to obtain the provider, and the empty metadata annotations record no qualifier or
 * scope.
 */
package com.meldalio.tworld.feature.routersdk.data.rgm.init_service_api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InitServiceInfoProviderImpl_Factory implements Factory<InitServiceInfoProviderImpl> {
  @Override
  public final InitServiceInfoProviderImpl get() {
    throw null;
  }
}
