/*
 * Hands QuararaRepositoryImpl to a Dagger component through the Factory interface; with no scope,
 * the component calls get() again for each injection.
 */
package com.valsaro.feature.quarara.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for QuararaRepositoryImpl, an unqualified and unscoped binding.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuararaRepositoryImpl_Factory implements Factory<QuararaRepositoryImpl> {
  @Override
  public QuararaRepositoryImpl get() {
    throw null;
  }
}
