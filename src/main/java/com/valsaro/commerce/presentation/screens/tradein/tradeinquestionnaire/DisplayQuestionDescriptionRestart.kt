/*
 * Captures a description that may be null and passes it unchanged to DisplayQuestionDescription
 * when invoked as a composable.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.runtime.Composable

internal class DisplayQuestionDescriptionRestart(private val description: String?) {
    @Composable
    operator fun invoke() = DisplayQuestionDescription(description = description)
}
