/*
 * Runs the setup of the boundary radius map once the map is ready.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius;

import androidx.compose.ui.focus.FocusManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * The view model, screen state and focus manager are captured at construction and fixed
 * afterwards.
 */
public final class KwAddVirtualBoundaryRadiusMapReadyCallback implements OnMapReadyCallback {
  public final KwAddVirtualBoundaryRadiusViewModel viewModel;

  public final KwAddVirtualBoundaryRadiusScreenState screenState;

  public final FocusManager focusManager;

  public KwAddVirtualBoundaryRadiusMapReadyCallback(
      KwAddVirtualBoundaryRadiusViewModel viewModel,
      KwAddVirtualBoundaryRadiusScreenState screenState,
      FocusManager focusManager) {
    super();
    this.viewModel = viewModel;
    this.screenState = screenState;
    this.focusManager = focusManager;
  }

  @Override
  public void onMapReady(GoogleMap map) {
    // Passes the newly ready map together with the screen state, view model and focus manager to
    // the shared static handler on KwAddVirtualBoundaryRadiusScreenKt$GoogleMapUI$3$1$2.
    KwAddVirtualBoundaryRadiusScreenKt$GoogleMapUI$3$1$2.handleMapReady(map, screenState, viewModel, focusManager);
  }
}
