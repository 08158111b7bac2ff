/*
 * Builds MeshFactoryResetViewModel objects for Dagger. The static newInstance takes a saved-state
 * handle, an analytics helper and a navigation manager, and hands them to the view model's
 * constructor.
 */
package com.meldalio.tworld.hsi.devices.meshfactoryreset;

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
public final class MeshFactoryResetViewModel_Factory implements Factory<MeshFactoryResetViewModel> {
  @Override
  public MeshFactoryResetViewModel get() {
    throw null;
  }

  /**
   * Makes a new view model on every call with no caching, and passes the three arguments in the
   * same order without null checks of its own.
   */
  public static MeshFactoryResetViewModel newInstance(SavedStateHandle stateHandle,
      HSIAnalyticsHelper hsiAnalyticsHelper, NavigationManager navigationManager) {
    return new MeshFactoryResetViewModel(stateHandle, hsiAnalyticsHelper, navigationManager);
  }
}
