/*
 * Creates GPAManualAddressViewModel objects for Dagger. The static newInstance passes the
 * analytics helper, address, delegate and navigation manager, in that order, straight to the view
 * model's constructor, so it must follow any change to that constructor's parameters. get() is the
 * Factory method that the injection graph calls when it needs this view model.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPAAddress;
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAManualAddressViewModel_Factory implements Factory<GPAManualAddressViewModel> {
  public static GPAManualAddressViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      GPAAddress gpaAddress, GPADelegate gpaDelegate, NavigationManager navigationManager) {
    return new GPAManualAddressViewModel(analyticsHelper, gpaAddress, gpaDelegate, navigationManager);
  }

  @Override
  public final GPAManualAddressViewModel get() {
    throw null;
  }
}
