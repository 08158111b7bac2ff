/*
 * Holds one radio option's arguments and, when invoked during composition, emits that option
 * through the stored group scope's TMOStyledRadioButton. Nothing is rendered until invoke runs,
 * and each call renders the same captured values.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable

internal class StyledRadioButtonContent(
    private val scope: TMOStyledRadioGroupScope,
    private val label: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val body: String?,
    private val status: TMOStyledRadioGroupStatus?,
    private val decoration: TMOStyledRadioGroupDecoration?,
    private val accessory: TMOStyledRadioGroupAccessory?,
    private val labelContentDescription: String?,
    private val enabled: Boolean,
) {

    @Composable
    operator fun invoke() {
        // body is passed on as description and labelContentDescription as semanticsLabel; every
        // other argument keeps its name.
        scope.TMOStyledRadioButton(
            label = label,
            selected = selected,
            onClick = onClick,
            description = body,
            status = status,
            decoration = decoration,
            accessory = accessory,
            semanticsLabel = labelContentDescription,
            enabled = enabled,
        )
    }
}
