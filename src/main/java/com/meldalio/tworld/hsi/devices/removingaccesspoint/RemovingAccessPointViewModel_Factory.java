/*
 * Declares the Dagger Factory type for RemovingAccessPointViewModel, the provider that Dagger asks
 * for that view model through get().
 */
package com.meldalio.tworld.hsi.devices.removingaccesspoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemovingAccessPointViewModel_Factory implements Factory<RemovingAccessPointViewModel> {
  @Override
  public RemovingAccessPointViewModel get() {
    throw null;
  }
}
