/*
 * Provides the Boolean value for the key module of GPAManualAddressViewModel. get() returns
 * Boolean.TRUE on every call, so this lookup never yields false or null.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAManualAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
