/*
 * Wraps a call to ImeiValidationRoute, with a fixed activation path and view model, as a
 * composable function object.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption

class ImeiValidationRouteContent(private val activationPath: ByodActivatingOption, private val viewModel: IMEIValidationViewModel): @Composable ()-> Unit {

    @Composable
    override fun invoke() {
        ImeiValidationRoute(activationPath, viewModel)
    }
}
