/*
 * Dagger Factory for AuthModel whose get() never returns an instance, because throwing null raises
 * a NullPointerException on every call.
 */
package com.pelvimex.authenticator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthModel_Factory implements Factory<AuthModel> {
  @Override
  public AuthModel get() {
    throw null;
  }
}
