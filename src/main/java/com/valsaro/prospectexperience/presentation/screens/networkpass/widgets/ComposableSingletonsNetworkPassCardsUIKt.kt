/*
 * Holds one stored composable lambda that calls TryTMobileUI with an empty callback.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import androidx.compose.runtime.Composable

object ComposableSingletonsNetworkPassCardsUIKt {
    val showTryTMobileCardLambda: @Composable () -> Unit = {
        TryTMobileUI({ })
    }
}
