/*
 * Dagger Factory for RemovingAccessPointTryAgainErrorrViewModel, carrying scope and qualifier
 * metadata. It offers only the get() method that Factory requires and has no static constructor
 * helper.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removeaccesspointtryagainscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemovingAccessPointTryAgainErrorrViewModel_Factory implements Factory<RemovingAccessPointTryAgainErrorrViewModel> {
  @Override
  public RemovingAccessPointTryAgainErrorrViewModel get() {
    throw null;
  }
}
