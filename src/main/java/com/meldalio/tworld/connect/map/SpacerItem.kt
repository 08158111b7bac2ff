package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues

/**
 * Lazy list item that adds a full-width spacer.
 *
 * Spacer height uses [TWValues.margins.accentBorderThick].
 *
 * **Depends on:** [TWValues.margins.accentBorderThick]
 *
 * @see TWValues.margins
 */
private class SpacerItem(
    private val values: TWValues
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Full width, with a height taken from the TWValues given to the constructor rather than a
        // fixed size, so it follows that instance's accentBorderThick.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(values.margins.accentBorderThick)
        )
    }
}
