/*
 * Dagger factory type declared to supply HSINetworksModificationProgressAndSuccessViewModel
 * instances, marked as generated with empty scope and qualifier metadata, so the binding is
 * neither scoped nor qualified.
 */
package com.meldalio.tworld.hsi.network.success;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSINetworksModificationProgressAndSuccessViewModel_Factory implements Factory<HSINetworksModificationProgressAndSuccessViewModel> {
  @Override
  public final HSINetworksModificationProgressAndSuccessViewModel get() {
    throw null;
  }
}
