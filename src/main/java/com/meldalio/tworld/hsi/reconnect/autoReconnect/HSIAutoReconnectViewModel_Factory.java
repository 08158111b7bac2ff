/*
 * Dagger factory type declared to supply HSIAutoReconnectViewModel instances; the generated-code
 * annotations record an unscoped, unqualified binding for that view model.
 */
package com.meldalio.tworld.hsi.reconnect.autoReconnect;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIAutoReconnectViewModel_Factory implements Factory<HSIAutoReconnectViewModel> {
  @Override
  public final HSIAutoReconnectViewModel get() {
    throw null;
  }
}
