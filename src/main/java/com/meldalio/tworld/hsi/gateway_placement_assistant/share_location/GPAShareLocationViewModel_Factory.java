/*
 * Creates GPAShareLocationViewModel objects for Dagger. The static newInstance passes the
 * analytics helper, delegate, location helper and navigation manager, in that order, straight to
 * the view model's constructor, so it must follow any change to that constructor's parameters.
 * get() is the Factory method that the injection graph calls for this view model.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.share_location;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate;
import com.meldalio.tworld.twcore.location.LocationHelper;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAShareLocationViewModel_Factory implements Factory<GPAShareLocationViewModel> {
  public static GPAShareLocationViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      GPADelegate gpaDelegate, LocationHelper locationHelper, NavigationManager navigationManager) {
    return new GPAShareLocationViewModel(analyticsHelper, gpaDelegate, locationHelper, navigationManager);
  }

  @Override
  public final GPAShareLocationViewModel get() {
    throw null;
  }
}
