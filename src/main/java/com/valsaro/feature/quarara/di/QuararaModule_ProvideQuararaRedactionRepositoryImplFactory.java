/*
 * Implements Dagger's Factory for the concrete QuararaRedactionRepositoryImpl class, so code that
 * injects the implementation type resolves here, while injections of the
 * QuararaRedactionRepository interface resolve through their own factory.
 */
package com.valsaro.feature.quarara.di;

import com.valsaro.feature.quarara.data.QuararaRedactionRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the concrete QuararaRedactionRepositoryImpl, a binding separate from the
 * QuararaRedactionRepository interface factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuararaModule_ProvideQuararaRedactionRepositoryImplFactory implements Factory<QuararaRedactionRepositoryImpl> {
  @Override
  public QuararaRedactionRepositoryImpl get() {
    throw null;
  }
}
