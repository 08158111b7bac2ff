/*
 * Groups two empty Hilt modules for ConnectWifiShareBottomSheetViewModel. Both are installed in
 * ActivityRetainedComponent, and OriginatingElement links them to that view model class.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ConnectWifiShareBottomSheetViewModel.class
)
public final class ConnectWifiShareBottomSheetViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
