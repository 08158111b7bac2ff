/*
 * Renders one full-width Spacer as a lazy-list row, taking its height from the accentBorderThick
 * margin of the TWValues passed in.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues

/**
 * Lazy list item that adds a trailing full-width spacer.
 *
 * **Depends on:** [TWValues.margins.accentBorderThick]
 *
 * @see SpacerItem
 */
private class TrailingSpacerItem(
    private val values: TWValues
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Draws exactly what SpacerItem draws for the same TWValues.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(values.margins.accentBorderThick)
        )
    }
}
