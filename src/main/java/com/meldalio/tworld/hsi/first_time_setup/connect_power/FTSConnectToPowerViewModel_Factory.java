/*
 * Dagger factory for FTSConnectToPowerViewModel, whose four constructor dependencies are an
 * analytics helper, an FTS delegate, a router illustrations utility and a navigation manager. Only
 * the static newInstance builds a view model; the Factory get() throws a NullPointerException.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_power;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate;
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSConnectToPowerViewModel_Factory implements Factory<FTSConnectToPowerViewModel> {
  @Override
  public final FTSConnectToPowerViewModel get() {
    throw null;
  }

  /**
   * Hands the four arguments to the constructor in the same order and does no null checks itself,
   * so each call returns a new, unshared instance.
   */
  public static FTSConnectToPowerViewModel newInstance(HSIAnalyticsHelper hsiAnalyticsHelper,
      FTSDelegate ftsDelegate, RouterIllustrationsUtility illustrationsUtility,
      NavigationManager navigationManager) {
    return new FTSConnectToPowerViewModel(hsiAnalyticsHelper, ftsDelegate, illustrationsUtility, navigationManager);
  }
}
