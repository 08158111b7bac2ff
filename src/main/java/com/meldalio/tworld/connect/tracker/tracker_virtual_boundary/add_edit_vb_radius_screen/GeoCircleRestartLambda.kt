/*
 * A composable restart callback that calls DrawGeoCircletoVb again with the radius, theme values,
 * colours, view model and language service captured at construction. It accepts the composer and
 * change mask that the restart signature requires, and redraws from those stored arguments.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class GeoCircleRestartLambda(
    private val radiusInMeter: Double,
    private val values: TWValues,
    private val colors: TWColours,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    private val languageService: LanguageService
):@Composable (Composer, Int)->Unit {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        DrawGeoCircletoVb(
            radiusInMeter = radiusInMeter,
            values = values,
            colors = colors,
            viewModel = viewModel,
            languageService = languageService
        )
    }

}
