/*
 * Dagger Factory type for FTSSuccessViewModel. Unlike most factories here, it has no static
 * newInstance helper and takes no dependencies.
 */
package com.meldalio.tworld.hsi.first_time_setup.success;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSSuccessViewModel_Factory implements Factory<FTSSuccessViewModel> {
  @Override
  public final FTSSuccessViewModel get() {
    throw null;
  }
}
