/*
 * Declares the Dagger Factory through which a component obtains RootScreenViewModel by calling its
 * get() method.
 */
package com.valsaro.prospectexperience.presentation.root;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RootScreenViewModel_Factory implements Factory<RootScreenViewModel> {
  @Override
  public RootScreenViewModel get() {
    throw null;
  }

}
