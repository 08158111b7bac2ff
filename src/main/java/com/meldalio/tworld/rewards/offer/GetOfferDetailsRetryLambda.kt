package com.meldalio.tworld.rewards.offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class represents a lambda function for retrying the retrieval of offer details.
 *
 * @property viewModel The [RedemptionViewModel] instance.
 * @property incentiveId The ID of the incentive for which the offer details are being retrieved.
 */
internal class GetOfferDetailsRetryLambda(
    private val viewModel: RedemptionViewModel,
    private val incentiveId: String
) : () -> Unit {
    /**
     * Reloads offer details, then logs the literal code "500" with httpCode 500 and the connection
     * message.
     */
    override fun invoke() {
        viewModel.loadOfferDetails(incentiveId)
        viewModel.logErrorInteraction("500")
        // The retry log is launched on IO, so invoke returns without waiting for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.logErrorRetry("500", viewModel.errorSnackbarHelper.getConnectionErrorMessage(), 500)
        }
    }
}
