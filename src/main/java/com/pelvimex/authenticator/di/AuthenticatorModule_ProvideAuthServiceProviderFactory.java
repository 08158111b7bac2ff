/*
 * Dagger Factory typed to supply an AuthServiceProvider; get() has no return path, because
 * throwing null raises a NullPointerException on each call.
 */
package com.pelvimex.authenticator.di;

import com.pelvimex.authenticator.AuthServiceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthenticatorModule_ProvideAuthServiceProviderFactory implements Factory<AuthServiceProvider> {
  @Override
  public AuthServiceProvider get() {
    throw null;
  }
}
