/*
 * Creates GPAVideoViewModel objects for the Dagger graph. The static newInstance passes the
 * analytics helper, the navigation manager and a GPAExoPlayerInstance to the view model
 * constructor in that order.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAVideoViewModel_Factory implements Factory<GPAVideoViewModel> {
  @Override
  public GPAVideoViewModel get() {
    throw null;
  }

  /**
   * The player instance comes in from the caller rather than being built here, so whatever
   * instance is passed in is the one the view model receives.
   */
  public static GPAVideoViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      NavigationManager navigationManager, GPAExoPlayerInstance exoPlayerInstance) {
    return new GPAVideoViewModel(analyticsHelper, navigationManager, exoPlayerInstance);
  }
}
