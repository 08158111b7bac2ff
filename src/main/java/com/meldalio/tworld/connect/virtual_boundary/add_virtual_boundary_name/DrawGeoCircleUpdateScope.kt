/*
 * Wraps DrawGeoCircle in a composable lambda bound to the given values and colours, for use as
 * slot content.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal fun DrawGeoCircleUpdateScope(values: TWValues, colors: TWColours): @Composable () -> Unit {
    return { DrawGeoCircle(values, colors) }
}
