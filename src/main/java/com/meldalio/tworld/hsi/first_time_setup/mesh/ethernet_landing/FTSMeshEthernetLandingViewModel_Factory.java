/*
 * Implements Dagger's Factory for FTSMeshEthernetLandingViewModel. Unlike the other view model
 * factories in this package group, it declares no static newInstance method and takes no
 * dependencies.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FTSMeshEthernetLandingViewModel_Factory implements Factory<FTSMeshEthernetLandingViewModel> {
  @Override
  public FTSMeshEthernetLandingViewModel get() {
    throw null;
  }
}
