/*
 * Wraps a call to SeeResultCancelAll in a composable function object. The callbacks, the three
 * labels and the count are fixed when it is built, and they are passed on again each time it is
 * invoked.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composable

class SeeResultCancelAllContent(
    private val onSeeResult: () -> Unit,
    private val onClearAll: () -> Unit,
    private val onDismissRequest: () -> Unit,
    private val seeResultLabel: String,
    private val clearAllLabel: String,
    private val clearResultLabel: String,
    private val filteredCount: Int?
): @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        // filteredCount is passed as rightTitle and may be null.
        SeeResultCancelAll(
            onSeeResult = onSeeResult,
            onClearAll = onClearAll,
            onDismissRequest = onDismissRequest,
            seeResultLabel = seeResultLabel,
            clearAllLabel = clearAllLabel,
            clearResultLabel = clearResultLabel,
            rightTitle = filteredCount
        )
    }
}
