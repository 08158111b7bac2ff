/*
 * Captures one radio option's values so RadioButtonView can later be invoked with no arguments,
 * and passes toLabel as sortByDescription and selected as isSelected under their new names.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composable

internal class RadioButtonViewContent(
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val sortByValue: String,
    private val sortByTitle: String,
    private val clickedLabel: String,
    private val toLabel: String
) {

    @Composable
    operator fun invoke() {
        RadioButtonView(
            sortByValue = sortByValue,
            sortByTitle = sortByTitle,
            clickedLabel = clickedLabel,
            sortByDescription = toLabel,
            onClick = onClick,
            isSelected = selected
        )
    }
}
