/*
 * Members-injection type for HSIManualReconnectViewModel, marked as generated; it carries
 * qualifier metadata but, unlike the matching factory, no scope metadata annotation.
 */
package com.meldalio.tworld.hsi.reconnect.manualReconnect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIManualReconnectViewModel_MembersInjector implements MembersInjector<HSIManualReconnectViewModel> {
  @Override
  public void injectMembers(HSIManualReconnectViewModel instance) {
    throw null;
  }
}
