/*
 * Dagger Factory for MeshRemoveEthernetViewModel. Its static newInstance builds the view model
 * from a SavedStateHandle, an analytics helper and a navigation manager.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet;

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
public final class MeshRemoveEthernetViewModel_Factory implements Factory<MeshRemoveEthernetViewModel> {
  @Override
  public MeshRemoveEthernetViewModel get() {
    throw null;
  }

  /**
   * Calls the constructor with the three arguments in the same order and checks none of them, so a
   * null argument reaches the constructor unchanged and each call makes a new instance.
   */
  public static MeshRemoveEthernetViewModel newInstance(SavedStateHandle savedStateHandle,
      HSIAnalyticsHelper hsiAnalyticsHelper, NavigationManager navigationManager) {
    return new MeshRemoveEthernetViewModel(savedStateHandle, hsiAnalyticsHelper, navigationManager);
  }
}
