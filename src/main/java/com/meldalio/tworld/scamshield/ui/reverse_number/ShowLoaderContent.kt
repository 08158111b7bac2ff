/*
 * Captures the colour palette, and when invoked as a composable renders ShowLoader with it, so the
 * loader can be passed as a composable lambda value.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours

class ShowLoaderContent(
    private val colours: TWColours,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ShowLoader(
        colours = colours,
    )
}
