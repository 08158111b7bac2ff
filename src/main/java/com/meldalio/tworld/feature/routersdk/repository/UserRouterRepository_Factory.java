/*
 * Implements Dagger's Factory contract for UserRouterRepository through get(), and its metadata
 * annotations name no qualifier and no scope.
 */
package com.meldalio.tworld.feature.routersdk.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRouterRepository_Factory implements Factory<UserRouterRepository> {
  @Override
  public UserRouterRepository get() {
    throw null;
  }
}
