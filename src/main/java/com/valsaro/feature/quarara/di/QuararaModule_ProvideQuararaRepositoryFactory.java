package com.valsaro.feature.quarara.di;

import com.valsaro.feature.quarara.data.QuararaRepositoryImpl;
import com.valsaro.feature.cobrowseinterface.QuararaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the QuararaRepository interface, unqualified and unscoped.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuararaModule_ProvideQuararaRepositoryFactory implements Factory<QuararaRepository> {
  /**
   * Static entry point; a null module instance fails here with a NullPointerException.
   */
  public static void provideQuararaRepository(QuararaModule instance,
      QuararaRepositoryImpl quararaRepository) {
    // Null check on the module instance
    instance.getClass();
  }

  @Override
  public QuararaRepository get() {
    throw null;
  }
}
