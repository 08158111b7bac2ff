/*
 * Dagger Factory for AddaLineCardViewModel; get() never constructs the view model, because every
 * call throws NullPointerException straight away.
 */
package com.valsaro.feature.commerce.ui.addalinecard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddaLineCardViewModel_Factory implements Factory<AddaLineCardViewModel> {
  @Override
  public AddaLineCardViewModel get() {
    throw new NullPointerException();
  }
}
