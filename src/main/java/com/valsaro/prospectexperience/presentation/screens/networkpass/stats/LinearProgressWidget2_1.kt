/*
 * Works as the measure function of a subcompose layout: it composes and measures a progress bar
 * and then a text column, and places both in one layout. The bar is composed first and sized from
 * columnHeight. The text column is then composed with that same state. The layout's height comes
 * from columnHeight's current value, so the bar and the layout share whatever height that state
 * holds.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import com.valsaro.prospectexperience.presentation.components.TWLinearProgress

internal class LinearProgressWidget2_1(
    private val modifier: Modifier,
    private val progress: Int,
    private val progressColor: Color,
    private val trackColor: Color,
    private val columnHeight: MutableIntState,
    private val title: String,
    private val animatedTextProgress: State<Int>
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(
        subcompose: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        // The progress bar takes the height that the text column last reported
        val progressPlaceable = subcompose.subcompose("progress") {
            val density = LocalDensity.current
            // The progress is treated as a percentage, scaled to 0..1 and clamped. For example, 45
            // becomes 0.45, 130 becomes 1, and -5 becomes 0.
            TWLinearProgress(
                modifier = modifier
                    .fillMaxWidth()
                    .height(
                        with(density) {
                            // The stored height is in pixels and is converted to dp with the
                            // current density; a stored 0 gives the bar no height.
                            columnHeight.intValue.toDp()
                        }
                    ),
                progress = (progress / 100f).coerceIn(0f, 1f),
                progressColor = progressColor,
                trackColor = trackColor
            )
        }.first().measure(constraints)

        // The slot keys "progress" and "column" must stay distinct and stable across passes for
        // each subcomposition to be reused. Calling first() throws if the content emits no layout.
        val columnContentPlaceable = subcompose.subcompose("column") {
            subcompose.LinearProgressContent(
                columnHeight = columnHeight,
                title = title,
                animatedTextProgress = animatedTextProgress
            )
        }.first().measure(constraints)

        // The width is the maximum allowed width, and the height is read from columnHeight at
        // measure time rather than taken from either placeable's measured size.
        return subcompose.layout(constraints.maxWidth, columnHeight.intValue) {
            placeLinearProgress(
                progressPlaceable = progressPlaceable,
                columnPlaceable = columnContentPlaceable
            )
        }
    }
}
