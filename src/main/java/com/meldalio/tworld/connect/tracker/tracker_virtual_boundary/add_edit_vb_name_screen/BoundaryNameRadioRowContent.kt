/*
 * Draws a row of pill-shaped, radio-style options inside the caller's RowScope, one for each
 * string in radioGroup. The caller controls selection: the box whose text equals selectedOption is
 * highlighted. A tap reports the same string first to onOptionSelected and then to onNameSelected.
 * Sizes come from Literal, and the selected text colour comes from TWColours.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal

/**
 * scope must belong to the Row these boxes are emitted into, since weight is only available
 * through RowScope.
 */
internal class BoundaryNameRadioRowContent(
    private val radioGroup: List<String>,
    private val scope: RowScope,
    private val selectedOption: String,
    private val onOptionSelected: (value: String) -> Unit,
    private val onNameSelected: (type: String) -> Unit,
    private val literals: Literal,
    private val colours: TWColours

) {
    @Composable
    operator fun invoke() {
        // Options are matched by text. Duplicate strings all highlight together, a selectedOption
        // matching none highlights nothing, and an empty list draws nothing.
        radioGroup.onEachIndexed { index, type ->
            Box(
                modifier = with(scope) {
                    // weight(1f) on every box splits the width left after the spacers equally; for
                    // example, three options share what remains after two spacers, a third each.
                    Modifier
                        .selectable(
                            selected = (type == selectedOption),
                            role = Role.RadioButton,
                            onClick = {
                                onOptionSelected(type)
                                onNameSelected(type)

                            }
                        )
                        .weight(weight = 1f)
                }
                    .height(height = literals.optionHeight)
                    .fillMaxWidth()
                    .background(
                        color = if (type == selectedOption)
                            Color.Gray else Color.White,
                        shape = RoundedCornerShape(50)
                    )
                    .border(
                        width = literals.borderWidth,
                        shape = RoundedCornerShape(50),
                        color = Color.Gray,
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The selected option gets a gray background with divider-coloured text, while the
                // others keep customTextView's default colour on white.
                if (type == selectedOption) {
                    customTextView(
                        boundaryName = type,
                        fontSize = 15.sp,
                        color = colours.text.divider
                    )
                } else {
                    customTextView(
                        boundaryName = type,
                        fontSize = 15.sp
                    )
                }
            }
            // Spacers go only between options, never after the last: with three options, indices 0
            // and 1 each add one, giving two gaps.
            if (index != radioGroup.size - 1) {
                Spacer(modifier = Modifier.width(literals.optionSpacing))
            }
        }
    }
}
