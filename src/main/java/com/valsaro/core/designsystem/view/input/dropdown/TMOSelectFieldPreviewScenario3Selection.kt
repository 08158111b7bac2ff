package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.MutableState

/**
 * Selection callback of preview scenario 3, storing the option at the chosen index.
 *
 * @param options List of Select field's available options
 * @param selectedOption Selected option
 */
private class TMOSelectFieldPreviewScenario3Selection(
    private val options: List<String>,
    private val selectedOption: MutableState<String>,
) : (Int) -> Unit {
    /**
     * optionIndex must be within the bounds of options; any other index throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(optionIndex: Int) {
        selectedOption.value = options[optionIndex]
    }
}
