/*
 * Builds GPALocationConfirmViewModel instances for Dagger; the static newInstance takes an
 * analytics helper, a GPADelegate, the HSIRepository and a navigation manager and passes all four
 * to the view model's constructor.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.data.HSIRepository;
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPALocationConfirmViewModel_Factory implements Factory<GPALocationConfirmViewModel> {
  @Override
  public GPALocationConfirmViewModel get() {
    throw null;
  }

  /**
   * Parameters follow the order analytics, delegate, repository, navigation, matching the
   * constructor call below; changing either side alone breaks compilation because the four types
   * differ.
   */
  public static GPALocationConfirmViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      GPADelegate gpaDelegate, HSIRepository hsiRepository, NavigationManager navigationManager) {
    return new GPALocationConfirmViewModel(analyticsHelper, gpaDelegate, hsiRepository, navigationManager);
  }
}
