/*
 * Dagger factory type declared to supply ErrorScreenViewModel instances; its annotations mark it
 * as generated and record no scope and no qualifier for the binding.
 */
package com.meldalio.tworld.hsi.network.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorScreenViewModel_Factory implements Factory<ErrorScreenViewModel> {
  @Override
  public final ErrorScreenViewModel get() {
    throw null;
  }
}
