/*
 * Dagger Factory of Boolean for the wifi share view model's KeyModule. Its get returns
 * Boolean.TRUE on every call, whatever the state.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share;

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
public final class ConnectWifiShareBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
