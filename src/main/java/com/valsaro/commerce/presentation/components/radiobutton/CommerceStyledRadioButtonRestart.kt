/*
 * Holds every argument of a styled radio button, including a ready-built status object and a
 * contentDes value, and when invoked in composition draws CommerceStyledRadioButton with all of
 * them passed through unchanged.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Composable

private class CommerceStyledRadioButtonRestart(
    private val label: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val body: String?,
    private val status: CommerceStyledRadioGroupStatus?,
    private val decoration: TWStyledRadioGroupDecoration?,
    private val accessory: TWStyledRadioGroupAccessory?,
    private val statusBadge: TWStyledRadioStatusBadge?,
    private val accessoryWidthPercent: Float,
    private val labelContentDescription: String?,
    private val contentDes: String?,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Unlike CommerceStyledRadioButtonContent, which rebuilds the status from a string, this
        // passes the status object as is, so fields beyond its label are kept; it also forwards
        // contentDes.
        CommerceStyledRadioButton(
            label = label,
            selected = selected,
            onClick = onClick,
            body = body,
            status = status,
            decoration = decoration,
            accessory = accessory,
            statusBadge = statusBadge,
            accessoryWidthPercent = accessoryWidthPercent,
            labelContentDescription = labelContentDescription,
            contentDes = contentDes,
            enabled = enabled,
        )
    }
}
