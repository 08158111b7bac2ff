/*
 * Members-injection type for HSIAutoReconnectViewModel, marked as generated; it records qualifier
 * metadata, and unlike the factory it has no scope metadata annotation.
 */
package com.meldalio.tworld.hsi.reconnect.autoReconnect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIAutoReconnectViewModel_MembersInjector implements MembersInjector<HSIAutoReconnectViewModel> {
  @Override
  public void injectMembers(HSIAutoReconnectViewModel instance) {
    throw null;
  }
}
