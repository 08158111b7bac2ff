/*
 * Supplies a Boolean through Dagger's Factory interface, and get returns the same constant on
 * every call. The nested InstanceHolder class has no members.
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
public final class FTSMeshEthernetLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Returns the shared Boolean.TRUE constant instead of allocating, so repeated calls give the
  // identical object.
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
