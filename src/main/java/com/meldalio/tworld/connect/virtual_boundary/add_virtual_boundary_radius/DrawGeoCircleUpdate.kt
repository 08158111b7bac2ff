/*
 * Wraps a DrawGeoCircle call in an invokable object, passing the radius in metres, appearance
 * values, colours, view model and language service fixed at construction, so every invocation
 * draws with the same arguments.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class DrawGeoCircleUpdate(
    private val radiusInMeter: Double,
    private val values: TWValues,
    private val colors: TWColours,
    private val viewModel: AddVirtualBoundaryRadiusViewModel,
    private val languageService: LanguageService
) {
    @Composable
    operator fun invoke() {
        DrawGeoCircle(
            radiusInMeter = radiusInMeter,
            values = values,
            colors = colors,
            viewModel = viewModel,
            languageService = languageService
        )
    }
}
