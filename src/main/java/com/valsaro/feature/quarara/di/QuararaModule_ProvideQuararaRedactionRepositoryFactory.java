package com.valsaro.feature.quarara.di;

import com.valsaro.feature.cobrowseinterface.QuararaRedactionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory supplying the QuararaRedactionRepository interface type, with no qualifier and
 * no scope.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuararaModule_ProvideQuararaRedactionRepositoryFactory implements Factory<QuararaRedactionRepository> {
  @Override
  public QuararaRedactionRepository get() {
    throw null;
  }
}
