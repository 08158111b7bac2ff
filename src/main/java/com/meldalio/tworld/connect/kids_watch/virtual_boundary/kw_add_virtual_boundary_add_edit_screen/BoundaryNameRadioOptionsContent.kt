/*
 * Draws a row of pill-shaped options, one per string in radioGroup, inside the given FlowRowScope.
 * Only the option equal to selectedOption is drawn as chosen. A click sends the option text to
 * both callbacks. Fixed-width spacers separate neighbouring options. The weight modifier only
 * exists inside FlowRowScope, so the class keeps that scope and applies it with
 * with(flowRowScope).
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal

@OptIn(ExperimentalLayoutApi::class)
private class BoundaryNameRadioOptionsContent(
    private val radioGroup: List<String>,
    private val flowRowScope: FlowRowScope,
    private val selectedOption: String,
    private val onOptionSelected: (String) -> Unit,
    private val onNameSelected: (String) -> Unit,
    private val literals: Literal,
    private val colours: TWColours
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // An empty radioGroup draws nothing. Options are compared by text, so duplicate strings
        // equal to selectedOption are all drawn as selected.
        radioGroup.forEachIndexed { index, option ->
            val selected = option == selectedOption
            Box(
                modifier = with(flowRowScope) {
                    Modifier
                        .selectable(
                            selected = selected,
                            onClick = {
                                onOptionSelected(option)
                                onNameSelected(option)
                            },
                            role = Role.RadioButton
                        )
                        .weight(1f, fill = true)
                }
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(
                        color = if (option == selectedOption) LocalTWTheme.current.currentColours().tabBar.accent else Color.Transparent,
                        shape = RoundedCornerShape(50)
                    )
                    .border(
                        width = literals.borderWidth,
                        color = LocalTWTheme.current.currentColours().tabBar.accent,
                        shape = RoundedCornerShape(50)
                    ),
                contentAlignment = Alignment.Center
            ) {
                if (option == selectedOption) {
                    CustomTextView(
                        content = option,
                        fontSize = 15.sp,
                        color = colours.text.highlighted
                    )
                } else {
                    CustomTextView(
                        content = option,
                        fontSize = 15.sp
                    )
                }
            }
            // Spacers go only between options. For three options, index 0 and index 1 each add one
            // spacer, so there are two in total.
            if (index != radioGroup.size - 1) { // Avoid adding spacer after the last item
                Spacer(modifier = Modifier.width(literals.itemSpacing))
            }
        }
    }
}
