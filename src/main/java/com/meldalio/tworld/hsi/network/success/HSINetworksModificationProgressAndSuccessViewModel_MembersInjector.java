/*
 * Members-injection type for HSINetworksModificationProgressAndSuccessViewModel, flagged as
 * generated, carrying qualifier metadata and, unlike the factory, no scope metadata annotation.
 */
package com.meldalio.tworld.hsi.network.success;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSINetworksModificationProgressAndSuccessViewModel_MembersInjector implements MembersInjector<HSINetworksModificationProgressAndSuccessViewModel> {
  @Override
  public void injectMembers(HSINetworksModificationProgressAndSuccessViewModel instance) {
    throw null;
  }
}
