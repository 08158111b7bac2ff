/*
 * Lets a Dagger component build QuararaStartViewModel through the Factory interface; because the
 * binding is unscoped, get() runs again for each request.
 */
package com.valsaro.feature.quarara.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for QuararaStartViewModel, unqualified and unscoped.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuararaStartViewModel_Factory implements Factory<QuararaStartViewModel> {
  @Override
  public QuararaStartViewModel get() {
    throw null;
  }
}
