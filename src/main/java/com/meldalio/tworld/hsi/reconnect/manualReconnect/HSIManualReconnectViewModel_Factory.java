/*
 * Dagger factory type declared to supply HSIManualReconnectViewModel instances; the generated-code
 * annotations state that this binding carries no scope and no qualifier.
 */
package com.meldalio.tworld.hsi.reconnect.manualReconnect;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIManualReconnectViewModel_Factory implements Factory<HSIManualReconnectViewModel> {
  @Override
  public final HSIManualReconnectViewModel get() {
    throw null;
  }
}
