/*
 * Captures a title and a checked-change callback and passes both unchanged to QuestionNameDisplay
 * when invoked as a composable.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.runtime.Composable

internal class QuestionNameDisplayRestart(
    private val title: String,
    private val onCheckedChange: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() =
        QuestionNameDisplay(
            title = title,
            onCheckedChange = onCheckedChange
        )
}
