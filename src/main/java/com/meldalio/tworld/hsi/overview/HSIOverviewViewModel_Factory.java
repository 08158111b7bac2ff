/*
 * Dagger factory type declared to supply HSIOverviewViewModel instances; its generated-code
 * annotations record that the binding has no scope and no qualifier.
 */
package com.meldalio.tworld.hsi.overview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIOverviewViewModel_Factory implements Factory<HSIOverviewViewModel> {
  @Override
  public final HSIOverviewViewModel get() {
    throw null;
  }
}
