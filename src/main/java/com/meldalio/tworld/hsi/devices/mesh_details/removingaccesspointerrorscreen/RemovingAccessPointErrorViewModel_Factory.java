/*
 * Dagger Factory for RemovingAccessPointErrorViewModel. Its newInstance method gives a static way
 * to build the view model from its saved state, an analytics helper and a navigation manager.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removingaccesspointerrorscreen;

import androidx.lifecycle.SavedStateHandle;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemovingAccessPointErrorViewModel_Factory implements Factory<RemovingAccessPointErrorViewModel> {
  @Override
  public RemovingAccessPointErrorViewModel get() {
    throw null;
  }

  /**
   * Passes the arguments straight to the constructor in declaration order, with no checks or
   * caching, so each call makes a new instance.
   */
  public static RemovingAccessPointErrorViewModel newInstance(SavedStateHandle savedStateHandle,
      HSIAnalyticsHelper hsiAnalyticsHelper, NavigationManager navigationManager) {
    return new RemovingAccessPointErrorViewModel(savedStateHandle, hsiAnalyticsHelper, navigationManager);
  }
}
