/*
 * Renders two radio chips driven by one selected index; tapping a chip reports its fixed index, 0
 * or 1, back through onSelectedItemChange.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.chip.TMOChipRadio
import com.valsaro.core.designsystem.view.chip.TMOChipRadioGroupScope

@Composable
internal fun TMOChipRadioGroupScope.TMOButtonGroupConfigurationChips(
    firstLabel: String,
    selectedItemIndex: Int,
    onSelectedItemChange: (Int) -> Unit,
    secondLabel: String,
) {
    // Any selectedItemIndex other than 0 or 1 leaves both chips unchecked.
    TMOChipRadio(
        label = firstLabel,
        checked = selectedItemIndex == 0,
        onCheckedChange = { onSelectedItemChange(0) },
    )
    TMOChipRadio(
        label = secondLabel,
        checked = selectedItemIndex == 1,
        onCheckedChange = { onSelectedItemChange(1) },
    )
}
