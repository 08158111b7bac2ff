/*
 * Members-injection type for HSIReconnectingViewModel, flagged as generated; it records qualifier
 * metadata and, unlike the factory, has no scope metadata.
 */
package com.meldalio.tworld.hsi.reconnect.reconnecting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIReconnectingViewModel_MembersInjector implements MembersInjector<HSIReconnectingViewModel> {
  @Override
  public void injectMembers(HSIReconnectingViewModel instance) {
    throw null;
  }
}
