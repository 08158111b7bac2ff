/*
 * Lets a Dagger component build QuararaCodeViewModel through the Factory interface; since nothing
 * scopes the binding, get() runs again for each request.
 */
package com.valsaro.feature.quarara.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for QuararaCodeViewModel, unqualified and unscoped.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuararaCodeViewModel_Factory implements Factory<QuararaCodeViewModel> {
  @Override
  public QuararaCodeViewModel get() {
    throw null;
  }
}
