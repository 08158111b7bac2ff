/*
 * Declares the Dagger Factory for HSIWifiShareBottomSheetImpl, carrying Dagger's scope and
 * qualifier metadata annotations without arguments.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIWifiShareBottomSheetImpl_Factory implements Factory<HSIWifiShareBottomSheetImpl> {
  @Override
  public final HSIWifiShareBottomSheetImpl get() {
    throw null;
  }
}
