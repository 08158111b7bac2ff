/*
 * Fills a lazy list with one row per geofence response, drawing each row through
 * kwAllVirtualBoundaryItemView with the same view model, screen state and activity. Its
 * LazyListScope receiver type matches the content block that Compose lazy lists take.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

class VbListLazyColumnContent(
    private val virtualBoundariesList: List<GeofenceResponse>,
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
    private val uiState: KwAddVirtualBoundaryRadiusScreenState,
    private val activity: ComponentActivity
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // With no key given, rows are keyed by position. An empty list adds no rows, and the empty
        // onItemClick lambda means row taps do nothing.
        listScope.items(virtualBoundariesList, itemContent = { virtualBoundary ->
            kwAllVirtualBoundaryItemView(
                virtualBoundary,
                viewModel,
                uiState,
                activity,
                onItemClick = {}
            )
        })
    }
}
