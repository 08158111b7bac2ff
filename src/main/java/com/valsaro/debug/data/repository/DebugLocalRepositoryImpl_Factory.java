/*
 * Dagger Factory that supplies DebugLocalRepositoryImpl through get(); the empty qualifier and
 * scope metadata mark an unqualified, unscoped binding.
 */
package com.valsaro.debug.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DebugLocalRepositoryImpl_Factory implements Factory<DebugLocalRepositoryImpl> {
  @Override
  public DebugLocalRepositoryImpl get() {
    throw null;
  }
}
