/*
 * Creates GPAErrorUnsupportedLocationViewModel objects for the Dagger graph. The static
 * newInstance hands the analytics helper, GPA delegate and navigation manager to the view model
 * constructor in that same order, so it uses the same dependencies as the no-signal screen.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location;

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
public final class GPAErrorUnsupportedLocationViewModel_Factory implements Factory<GPAErrorUnsupportedLocationViewModel> {
  @Override
  public GPAErrorUnsupportedLocationViewModel get() {
    throw null;
  }

  /**
   * Each argument reaches the constructor unchanged; this method does no null check or caching,
   * and each call builds a new view model.
   */
  public static GPAErrorUnsupportedLocationViewModel newInstance(
      HSIAnalyticsHelper analyticsHelper, GPADelegate gpaDelegate,
      NavigationManager navigationManager) {
    return new GPAErrorUnsupportedLocationViewModel(analyticsHelper, gpaDelegate, navigationManager);
  }
}
