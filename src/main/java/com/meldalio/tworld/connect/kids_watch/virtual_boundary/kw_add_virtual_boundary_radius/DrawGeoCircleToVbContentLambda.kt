/*
 * Holds the arguments for the circle-drawing composable so it can be passed around as callable
 * content. Invoking it renders DrawGeoCircletoVb with the stored radius in metres, appearance
 * values, colours, view model and language service.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class DrawGeoCircleToVbContentLambda(
    private val radiusInMeter: Double,
    private val values: TWValues,
    private val colors: TWColours,
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
    private val languageService: LanguageService
) {
    @Composable
    operator fun invoke() {
        DrawGeoCircletoVb(radiusInMeter, values, colors, viewModel, languageService = languageService)
    }
}
