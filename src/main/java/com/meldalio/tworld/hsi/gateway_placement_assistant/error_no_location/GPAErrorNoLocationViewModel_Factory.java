/*
 * Builds GPAErrorNoLocationViewModel instances for Dagger; the static newInstance takes an
 * analytics helper, a GPADelegate and a navigation manager and passes them on to the view model's
 * constructor.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAErrorNoLocationViewModel_Factory implements Factory<GPAErrorNoLocationViewModel> {
  @Override
  public GPAErrorNoLocationViewModel get() {
    throw null;
  }

  /**
   * Arguments go to the constructor in the order received, so any constructor signature change has
   * to be copied here or the call no longer compiles.
   */
  public static GPAErrorNoLocationViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      GPADelegate gpaDelegate, NavigationManager navigationManager) {
    return new GPAErrorNoLocationViewModel(analyticsHelper, gpaDelegate, navigationManager);
  }
}
