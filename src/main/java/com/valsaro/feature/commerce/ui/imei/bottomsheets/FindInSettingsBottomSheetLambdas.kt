package com.valsaro.feature.commerce.ui.imei.bottomsheets

import androidx.compose.runtime.Composable

/**
 * Sheet content whose CTA callback is empty, so tapping it does nothing.
 */
object FindInSettingsBottomSheetLambdas {
    val contentLambda: @Composable () -> Unit = {
        findInSettingsBottomSheet(
            onCTAClick = { },
        )
    }
}
