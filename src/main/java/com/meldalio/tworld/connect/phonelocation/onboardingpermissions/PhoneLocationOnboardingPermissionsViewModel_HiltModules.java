/*
 * Holds two Dagger modules, both installed in Hilt's ViewModelComponent and tied by
 * @OriginatingElement to PhoneLocationOnboardingPermissionsViewModel; neither module declares any
 * binding of its own.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PhoneLocationOnboardingPermissionsViewModel.class
)
public final class PhoneLocationOnboardingPermissionsViewModel_HiltModules {
  /**
   * Abstract and empty, so it adds no binding declarations to the component.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Final and memberless, so it has no provider methods of its own.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
