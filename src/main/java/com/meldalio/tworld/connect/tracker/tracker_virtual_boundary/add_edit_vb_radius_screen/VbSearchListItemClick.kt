/*
 * Binds one prediction to the item-click callback as a no-argument action, so each call reports
 * that same prediction to onItemClicked.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class VbSearchListItemClick(
    private val onItemClicked: kotlin.Function1<com.google.android.libraries.places.api.model.AutocompletePrediction, kotlin.Unit>,
    private val searchResult: com.google.android.libraries.places.api.model.AutocompletePrediction,
) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        onItemClicked(searchResult)
    }
}
