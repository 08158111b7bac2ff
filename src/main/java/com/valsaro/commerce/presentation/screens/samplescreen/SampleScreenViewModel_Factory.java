/*
 * Dagger-generated factory typed to SampleScreenViewModel, with no fields or constructor, so get
 * has nothing injected to use.
 */
package com.valsaro.commerce.presentation.screens.samplescreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SampleScreenViewModel_Factory implements Factory<SampleScreenViewModel> {
  @Override
  public SampleScreenViewModel get() {
    throw null;
  }
}
