/*
 * Fulfils Dagger's Factory contract for a Boolean; get() always answers true, and the nested
 * InstanceHolder holds no members.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddUnknownDeviceImeiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boolean.TRUE is a shared constant, so repeated calls hand back one and the same object.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
