/*
 * Draws the arrow drawable as a decorative icon, sized and tinted from the theme objects held at
 * construction, and is shaped as a composable lambda so an instance can fill a composable content
 * slot.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class ChartArrowIconContent(
    private val colors: TWColours,
    private val values: TWValues,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // painterResource is itself composable, so the painter is loaded here during composition
        // rather than in the constructor.
        val arrow = painterResource(R.drawable.ic_arrow_right)
        Icon(
            painter = arrow,
            contentDescription = null,
            modifier = Modifier
                .size(values.literals.iconSize),
            tint = colors.imagesTint.primary,
        )
    }
}
