/*
 * Holds what the full-screen error screen shows and the callbacks it invokes, with a generic
 * fallback error as the default.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import androidx.annotation.Keep

/**
 * onBackPressAction defaults to the goBackAction value given at construction. Reassigning
 * goBackAction later does not change onBackPressAction.
 */
@Keep
data class FullScreenErrorState(
    var dabError: DabError = DabError(
        "GENERIC_ERROR",
        "Something went wrong",
        "GENERIC_ERROR",
        null,
        null,
        null,
        null,
        "We weren\u2019t able to process your request at this time. Please try again later.",
        null
    ),
    var goBackAction: () -> Unit = {},
    var onBackPressAction: () -> Unit = goBackAction,
    var onTryAgainAction: (() -> Unit)? = null,
)
