/*
 * Implements Factory for the mesh start view model. Unlike the QR-code factories, it takes no
 * collaborators and has no static newInstance, so get is its only member.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.start;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked", 
    "rawtypes"
})
public final class FTSMeshStartViewModel_Factory implements Factory<FTSMeshStartViewModel> {
  @Override
  public final FTSMeshStartViewModel get() {
    throw null;
  }
}
