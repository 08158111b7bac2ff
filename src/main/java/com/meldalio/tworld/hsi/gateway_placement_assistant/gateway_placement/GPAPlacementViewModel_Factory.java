/*
 * Creates GPAPlacementViewModel objects for the Dagger graph. This is the only factory here that
 * takes an androidx SavedStateHandle.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_placement;

import androidx.lifecycle.SavedStateHandle;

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
public final class GPAPlacementViewModel_Factory implements Factory<GPAPlacementViewModel> {
  @Override
  public GPAPlacementViewModel get() {
    throw null;
  }

  /**
   * The parameter order here is GPA delegate, saved-state handle, analytics helper, navigation
   * manager, and it must match the constructor's order; the other factories instead start with the
   * analytics helper.
   */
  public static GPAPlacementViewModel newInstance(GPADelegate gpaDelegate,
      SavedStateHandle savedStateHandle, HSIAnalyticsHelper analyticsHelper,
      NavigationManager navigationManager) {
    return new GPAPlacementViewModel(gpaDelegate, savedStateHandle, analyticsHelper, navigationManager);
  }
}
