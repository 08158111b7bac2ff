/*
 * Returns a retry callback that calls getProductDetails on the view model.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal fun retryProductDetailsApiErrorAction(viewModel: DeviceDetailsViewModel): () -> Unit {
    return {
        viewModel.getProductDetails()
    }
}
