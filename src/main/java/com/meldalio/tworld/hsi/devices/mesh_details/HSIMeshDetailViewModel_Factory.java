/*
 * Dagger Factory for HSIMeshDetailViewModel, annotated with scope and qualifier metadata. Its
 * get() is the single provider method that the Factory interface requires.
 */
package com.meldalio.tworld.hsi.devices.mesh_details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIMeshDetailViewModel_Factory implements Factory<HSIMeshDetailViewModel> {
  @Override
  public HSIMeshDetailViewModel get() {
    throw null;
  }
}
