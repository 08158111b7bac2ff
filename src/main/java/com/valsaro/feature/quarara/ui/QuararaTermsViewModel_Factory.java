/*
 * Lets a Dagger component build QuararaTermsViewModel through the Factory interface; because no
 * scope caches the binding, get() runs again for each request.
 */
package com.valsaro.feature.quarara.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for QuararaTermsViewModel, unqualified and unscoped.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuararaTermsViewModel_Factory implements Factory<QuararaTermsViewModel> {
  @Override
  public QuararaTermsViewModel get() {
    throw null;
  }
}
