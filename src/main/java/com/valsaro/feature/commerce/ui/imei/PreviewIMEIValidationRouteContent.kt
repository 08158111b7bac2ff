/*
 * Singleton composable that renders ImeiValidationRoute for the SAME_DEVICE activation path,
 * passing only that argument.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption

object PreviewIMEIValidationRouteContent: @Composable ()-> Unit {

    @Composable
    override fun invoke() {
        ImeiValidationRoute(ByodActivatingOption.SAME_DEVICE)
    }
}
