/*
 * Wraps one address suggestion in a Material 3 dropdown menu item. The row content comes from
 * GPAManualAddressResultContent and the click handling from GPAManualAddressResultClick, and every
 * constructor value is passed straight through to them. The item gets small vertical padding, the
 * theme surface colour as its background and a 1 dp rectangular border in the primary text colour.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.getLocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.getLocalTWValues

internal class GPAManualAddressResultMenuItem(
    private val item: GPAManualAddress,
    private val index: Int,
    private val onSearchFieldChanged: (TextFieldValue) -> Unit,
    private val onEvent: (GPAManualAddressEvent) -> Unit,
    private val focusManager: FocusManager,
    private val enableNext: MutableState<Boolean>
) {
    /**
     * The click handler is created inline without remember, so a new instance is built on every
     * recomposition.
     */
    @Composable
    operator fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        // Modifier order matters here. Padding is applied before background and border, so both
        // are drawn inside the padded area, which leaves a gap between neighbouring items.
        DropdownMenuItem(
            text = { GPAManualAddressResultContent(item, index)() },
            onClick = GPAManualAddressResultClick(onSearchFieldChanged, item, onEvent, focusManager, enableNext),
            modifier = Modifier
                .padding(vertical = getLocalTWValues().current.spacing.small)
                .background(getLocalTWTheme().current.colors().background.surfaceColor)
                .border(
                    width = 1.dp,
                    color = getLocalTWTheme().current.colors().textColors.primary,
                    shape = RectangleShape
                )
        )
    }
}
