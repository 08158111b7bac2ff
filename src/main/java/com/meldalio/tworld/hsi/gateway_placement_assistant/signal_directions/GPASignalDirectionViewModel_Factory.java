/*
 * Builds GPASignalDirectionViewModel for Dagger: the static newInstance takes the analytics
 * helper, GPA delegate, navigation manager and device orientation helper and passes them straight
 * to the view model's constructor.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate;
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPASignalDirectionViewModel_Factory implements Factory<GPASignalDirectionViewModel> {
  @Override
  public final GPASignalDirectionViewModel get() {
    throw null;
  }

  /**
   * Arguments go to the constructor in the same order they arrive, so any change to the
   * constructor's parameter list needs this signature changed to match.
   */
  public static GPASignalDirectionViewModel newInstance(HSIAnalyticsHelper hsiAnalyticsHelper,
      GPADelegate gpaDelegate, NavigationManager navigationManager,
      TWDeviceOrientationHelper twDeviceOrientationHelper) {
    return new GPASignalDirectionViewModel(hsiAnalyticsHelper, gpaDelegate, navigationManager, twDeviceOrientationHelper);
  }
}
