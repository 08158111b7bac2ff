/*
 * Builds FTSScanQRCodeFailedViewModel objects for Dagger. The static newInstance method forwards
 * an analytics helper and a navigation manager, in that order, to the view model's constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSScanQRCodeFailedViewModel_Factory implements Factory<FTSScanQRCodeFailedViewModel> {
  @Override
  public final FTSScanQRCodeFailedViewModel get() {
    throw null;
  }

  /**
   * A new view model is made on every call. Nothing is cached and no argument is checked.
   */
  public static FTSScanQRCodeFailedViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      NavigationManager navigationManager) {
    return new FTSScanQRCodeFailedViewModel(analyticsHelper, navigationManager);
  }
}
