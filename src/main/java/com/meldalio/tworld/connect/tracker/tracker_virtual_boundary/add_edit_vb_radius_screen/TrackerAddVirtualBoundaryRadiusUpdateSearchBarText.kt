/*
 * Works out the address to show for a map point: text already in the search bar is used first,
 * else the view model looks the point up. Any field updates happen on the main thread.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateSearchBarText(
    searchBarContents: Ref.ObjectRef<String>,
    viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    latLng: LatLng
) {
    val address = searchBarContents.element
        ?: viewModel.getLocationAddressFromLatlang(latLng, false)
    withContext(Dispatchers.Main) {
        if (address != null) {
            // A lookup result that contains the not-found message is skipped, so the previous
            // address fields stay as they were.
            if (!address.contains(
                    viewModel.loadString(
                        R.string.tracker_history_full_address_item_address_not_found
                    )
                )
            ) {
                // Update the address information
                viewModel.run {
                    // Keeps only the text before the first comma: "A, B, C" gives "A", and text
                    // with no comma gives an empty string.
                    navigationAddress = address.substringBefore(",", "") ?: ""
                    addressFullText = address
                }
            }
        }
    }
}
