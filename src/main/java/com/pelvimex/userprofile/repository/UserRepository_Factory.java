/*
 * Dagger Factory for UserRepository whose get() never returns an instance, since throwing null
 * raises a NullPointerException.
 */
package com.pelvimex.userprofile.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepository_Factory implements Factory<UserRepository> {
  @Override
  public UserRepository get() {
    throw null;
  }
}
