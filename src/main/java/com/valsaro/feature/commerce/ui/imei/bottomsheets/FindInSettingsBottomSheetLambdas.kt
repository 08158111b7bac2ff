package com.valsaro.feature.commerce.ui.imei.bottomsheets

import androidx.compose.runtime.Composable

/**
 * Sheet content whose dismiss callback is empty, so dismissing it does nothing.
 */
object FindInSettingsBottomSheetLambdas {
    val contentLambda: @Composable () -> Unit = {
        findInSettingsBottomSheet(
            onDismissRequest = { },
        )
    }
}
