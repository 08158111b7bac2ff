/*
 * Each call runs onDismissRequest and then onSeeResult, so the dismiss callback always runs first.
 */
package com.valsaro.commerce.presentation.screens.plp

internal class SeeResultCancelAllClickAction(
    private val onDismissRequest: () -> Unit,
    private val onSeeResult: () -> Unit
) {

    operator fun invoke() {
        onDismissRequest()
        onSeeResult()
    }
}
