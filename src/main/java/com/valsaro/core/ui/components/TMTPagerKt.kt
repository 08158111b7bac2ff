/*
 * Returns the constraints' maximum width for horizontal orientation or maximum height for
 * vertical, the pager's main-axis limit.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Constraints

internal fun mainAxisMaxSize(constraints: Constraints, orientation: Orientation) =
    when (orientation) {
        Orientation.Horizontal -> constraints.maxWidth
        Orientation.Vertical -> constraints.maxHeight
    }
