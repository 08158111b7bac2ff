/*
 * Lays out chips through TMOChipGroup, marked as one selectable group for accessibility, and runs
 * the caller's content with TMOChipRadioGroupScope as receiver.
 */
package com.valsaro.core.designsystem.view.chip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun TMOChipRadioGroup(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = TMOTheme.spacingScheme.medium),
    content: @Composable TMOChipRadioGroupScope.() -> Unit,
) {
    TMOChipGroup(
        modifier = modifier.selectableGroup(),
        contentPadding = contentPadding,
    ) {
        // The scope is a single object, so every group passes the same receiver.
        content.invoke(TMOChipRadioGroupScope)
    }
}
