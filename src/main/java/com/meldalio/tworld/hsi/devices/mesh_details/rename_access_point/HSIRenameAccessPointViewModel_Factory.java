/*
 * Dagger Factory for HSIRenameAccessPointViewModel, annotated with scope and qualifier metadata.
 * It exposes only the get() method that Factory requires.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIRenameAccessPointViewModel_Factory implements Factory<HSIRenameAccessPointViewModel> {
  @Override
  public HSIRenameAccessPointViewModel get() {
    throw null;
  }
}
