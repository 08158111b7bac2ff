/*
 * Creates GPAErrorNoSignalViewModel objects for the Dagger graph. The static newInstance passes
 * its three dependencies straight to the view model constructor, in the order analytics helper,
 * GPA delegate, navigation manager.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_signal;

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
public final class GPAErrorNoSignalViewModel_Factory implements Factory<GPAErrorNoSignalViewModel> {
  @Override
  public GPAErrorNoSignalViewModel get() {
    throw null;
  }

  /**
   * No argument is checked here, so a null dependency goes to the constructor as it was given.
   */
  public static GPAErrorNoSignalViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      GPADelegate gpaDelegate, NavigationManager navigationManager) {
    return new GPAErrorNoSignalViewModel(analyticsHelper, gpaDelegate, navigationManager);
  }
}
