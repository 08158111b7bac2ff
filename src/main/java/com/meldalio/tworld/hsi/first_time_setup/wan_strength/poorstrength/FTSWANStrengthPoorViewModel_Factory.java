/*
 * Builds FTSWANStrengthPoorViewModel objects for Dagger. The static newInstance method passes an
 * analytics helper, an FTSDelegate and a navigation manager, in that order, to the view model's
 * constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSWANStrengthPoorViewModel_Factory implements Factory<FTSWANStrengthPoorViewModel> {
  @Override
  public final FTSWANStrengthPoorViewModel get() {
    throw null;
  }

  /**
   * The argument order differs from the QR scan factory, since the delegate sits second. Each call
   * creates a new view model without checking arguments.
   */
  public static FTSWANStrengthPoorViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      FTSDelegate ftsDelegate, NavigationManager navigationManager) {
    return new FTSWANStrengthPoorViewModel(analyticsHelper, ftsDelegate, navigationManager);
  }
}
