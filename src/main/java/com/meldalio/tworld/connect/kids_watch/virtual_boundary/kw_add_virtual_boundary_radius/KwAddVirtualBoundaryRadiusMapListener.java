/*
 * Connects one GoogleMap to the radius view model: camera moves and map clicks arrive through the
 * two listener interfaces, and each is forwarded with the stored map and view model to static
 * handlers on KwAddVirtualBoundaryRadiusScreenKt$GoogleMapUI$3$1$2.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class KwAddVirtualBoundaryRadiusMapListener implements GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener {
  public final GoogleMap map;

  public final KwAddVirtualBoundaryRadiusViewModel viewModel;

  public KwAddVirtualBoundaryRadiusMapListener(GoogleMap map,
      KwAddVirtualBoundaryRadiusViewModel viewModel) {
    super();
    this.map = map;
    this.viewModel = viewModel;
  }

  /**
   * Matches the other constructor with its parameters swapped, so either argument order yields the
   * same listener.
   */
  public KwAddVirtualBoundaryRadiusMapListener(KwAddVirtualBoundaryRadiusViewModel viewModel,
      GoogleMap map) {
    super();
    this.viewModel = viewModel;
    this.map = map;
  }

  @Override
  public void onCameraMove() {
    KwAddVirtualBoundaryRadiusScreenKt$GoogleMapUI$3$1$2.handleCameraMove(map, viewModel);
  }

  @Override
  public void onMapClick(LatLng latLng) {
    // The tapped LatLng goes to the handler alongside the map and view model.
    KwAddVirtualBoundaryRadiusScreenKt$GoogleMapUI$3$1$2.handleMapClick(map, viewModel, latLng);
  }
}
