/*
 * Dagger Factory typed to supply an IUserRepository; get() never returns one, because throwing
 * null raises a NullPointerException on each call.
 */
package com.pelvimex.userprofile.di;

import com.pelvimex.userprofileinterface.repository.IUserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserProfileModule_ProvidesUserRepositoryFactory implements Factory<IUserRepository> {
  @Override
  public IUserRepository get() {
    throw null;
  }
}
