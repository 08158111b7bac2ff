/*
 * When invoked, hands its four stored values unchanged to BoundaryNameOutLineTextField, so a
 * caller can hold those inputs in one object and render them later.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.reusables.appearance.colors.TWColours

internal class BoundaryNameOutlineTextFieldWrapper(
    private val boundaryName: TextFieldValue,
    private val isError: Boolean,
    private val colours: TWColours,
    private val onValueChange: (value: TextFieldValue) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so this order must match that function's parameter
        // order.
        BoundaryNameOutLineTextField(
            boundaryName,
            isError,
            colours,
            onValueChange
        )
    }

}
