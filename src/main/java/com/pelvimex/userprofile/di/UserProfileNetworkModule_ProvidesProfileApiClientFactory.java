/*
 * Dagger Factory typed to supply a ProfileApiClient; get() never returns one, because throwing
 * null raises a NullPointerException on each call.
 */
package com.pelvimex.userprofile.di;

import com.pelvimex.userprofile.api.ProfileApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserProfileNetworkModule_ProvidesProfileApiClientFactory implements Factory<ProfileApiClient> {
  @Override
  public ProfileApiClient get() {
    throw null;
  }
}
