/*
 * Wraps TWNoticeBarErrorBanner in a composable lambda with the given texts and callbacks, so it
 * can be passed as a ready slot such as the optional error banner.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.Composable

object TWNoticeBarErrorBannerContent {
    operator fun invoke(
        warningErrorMessage: String,
        warningErrorSubMessage: String,
        onDismissRequest: () -> Unit,
        onLinkCustomClick: () -> Unit
    ): @Composable () -> Unit {
        // The lambda captures the four arguments, and nothing is drawn until a composable calls
        // it.
        return {
            TWNoticeBarErrorBanner(
                warningErrorMessage = warningErrorMessage,
                warningErrorSubMessage = warningErrorSubMessage,
                onDismissRequest = onDismissRequest,
                onLinkCustomClick = onLinkCustomClick
            )
        }
    }
}
