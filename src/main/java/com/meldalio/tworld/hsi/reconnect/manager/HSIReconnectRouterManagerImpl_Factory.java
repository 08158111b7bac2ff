/*
 * Dagger factory type declared to supply HSIReconnectRouterManagerImpl instances; its annotations
 * mark it as generated and record neither a scope nor a qualifier on that binding.
 */
package com.meldalio.tworld.hsi.reconnect.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIReconnectRouterManagerImpl_Factory implements Factory<HSIReconnectRouterManagerImpl> {
  @Override
  public final HSIReconnectRouterManagerImpl get() {
    throw null;
  }
}
