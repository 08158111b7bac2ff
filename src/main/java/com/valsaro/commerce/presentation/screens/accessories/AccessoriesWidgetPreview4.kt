/*
 * A composable that renders AccessoriesWidget with empty IMEI and model strings and the no-op
 * callback objects, so no interaction has any effect.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable

class AccessoriesWidgetPreview4 {
    @Composable
    operator fun invoke() {
        AccessoriesWidget(
            imeiNumber = "",
            deviceModel = "",
            onAddToCart = AccessoriesWidgetPreview1,
            onDoneClick = AccessoriesWidgetPreview2,
            onSelectAccessories = AccessoriesWidgetPreview3
        )
    }
}
