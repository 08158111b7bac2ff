/*
 * Dagger factory type declared to supply HSIReconnectingViewModel instances; its generated-code
 * annotations record that this binding is neither scoped nor qualified.
 */
package com.meldalio.tworld.hsi.reconnect.reconnecting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIReconnectingViewModel_Factory implements Factory<HSIReconnectingViewModel> {
  @Override
  public final HSIReconnectingViewModel get() {
    throw null;
  }
}
