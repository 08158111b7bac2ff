/*
 * Captures every argument of a styled radio button and, when invoked in composition, renders
 * CommerceStyledRadioButton with them unchanged except the status, which arrives as plain text.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Composable

private class CommerceStyledRadioButtonContent(
    private val label: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val body: String?,
    private val status: String?,
    private val decoration: TWStyledRadioGroupDecoration?,
    private val accessory: TWStyledRadioGroupAccessory?,
    private val statusBadge: TWStyledRadioStatusBadge?,
    private val accessoryWidthPercent: Float,
    private val labelContentDescription: String?,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The status string is wrapped into a CommerceStyledRadioGroupStatus built from only its
        // label, so a null status stays null and no status is shown.
        CommerceStyledRadioButton(
            label = label,
            selected = selected,
            onClick = onClick,
            body = body,
            status = status?.let { CommerceStyledRadioGroupStatus(label = it) },
            decoration = decoration,
            accessory = accessory,
            statusBadge = statusBadge,
            accessoryWidthPercent = accessoryWidthPercent,
            labelContentDescription = labelContentDescription,
            enabled = enabled,
        )
    }
}
