/*
 * Holds composable lambdas that each render FullScreenErrorContent with a fixed sample DabError.
 * Each lambda builds a FullScreenErrorState around a generic error with a headline, a description
 * and two call-to-action entries, then passes an empty onEvent so taps do nothing. The three
 * lambdas build identical states, so they render the same screen.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import androidx.compose.runtime.Composable

internal val fullScreenErrorPreviewFirst: @Composable () -> Unit =
    {
        FullScreenErrorContent(
            fullScreenErrorState =
            FullScreenErrorState(
                dabError =
                DabError(
                    code = "GENERIC_ERROR",
                    userMessage = "Something went wrong",
                    message = "GENERIC_ERROR",
                    desc = "We weren\u2019t able to process your request at this time. Please try again later.",
                    errorCTA =
                    arrayListOf(
                        ErrorCTA(
                            "Call 1-800-555-0100",
                            PrimaryButtonAction.GO_BACK,
                        ),
                        ErrorCTA(
                            "Return to Acme Wireless app home",
                            PrimaryButtonAction.GO_BACK,
                        ),
                    ),
                ),
            ),
            onEvent = {},
        )
    }

/**
 * Takes the same arguments as fullScreenErrorPreviewFirst, so it produces the same output.
 */
internal val fullScreenErrorPreviewSecond: @Composable () -> Unit =
    {
        FullScreenErrorContent(
            fullScreenErrorState =
            FullScreenErrorState(
                dabError =
                DabError(
                    code = "GENERIC_ERROR",
                    userMessage = "Something went wrong",
                    message = "GENERIC_ERROR",
                    desc = "We weren\u2019t able to process your request at this time. Please try again later.",
                    errorCTA =
                    arrayListOf(
                        ErrorCTA(
                            "Call 1-800-555-0100",
                            PrimaryButtonAction.GO_BACK,
                        ),
                        ErrorCTA(
                            "Return to Acme Wireless app home",
                            PrimaryButtonAction.GO_BACK,
                        ),
                    ),
                ),
            ),
            onEvent = {},
        )
    }

/**
 * Also matches fullScreenErrorPreviewFirst argument for argument.
 */
internal val fullScreenErrorPreviewThird: @Composable () -> Unit =
    {
        FullScreenErrorContent(
            fullScreenErrorState =
            FullScreenErrorState(
                dabError =
                DabError(
                    code = "GENERIC_ERROR",
                    userMessage = "Something went wrong",
                    message = "GENERIC_ERROR",
                    desc = "We weren\u2019t able to process your request at this time. Please try again later.",
                    errorCTA =
                    arrayListOf(
                        ErrorCTA(
                            "Call 1-800-555-0100",
                            PrimaryButtonAction.GO_BACK,
                        ),
                        ErrorCTA(
                            "Return to Acme Wireless app home",
                            PrimaryButtonAction.GO_BACK,
                        ),
                    ),
                ),
            ),
            onEvent = {},
        )
    }
