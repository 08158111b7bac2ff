/*
 * Dagger Factory of Boolean for the view model's KeyModule. Its get returns Boolean.TRUE on every
 * call, so the value never depends on state or input.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectGatewayOfflineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
