/*
 * Draws the bold "Save" label for the save button in the inverse text colour. It is invoked with
 * the button's RowScope, which the body does not use.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle

private class BoundaryNameSaveText(
    private val colours: TWColours,
) {

    @Composable
    operator fun invoke(button: RowScope) {
        Text(
            text = "Save",
            style = getMediumTextStyle()
                .copy(
                    color = colours.text.inverse,
                    fontWeight = FontWeight.Bold,
                ),
        )
    }
}
