package com.meldalio.tworld.rewards.offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Class representing a lambda function for retrieving offer details.
 *
 * @property viewModel The [RedemptionViewModel] instance.
 * @property incentiveId The ID of the incentive to retrieve offer details for.
 */
internal class GetOfferDetailsLambda(
    private val viewModel: RedemptionViewModel,
    private val incentiveId: String
) : () -> Unit {
    /**
     * Retry for the TMT-60000 case: reloads details, then logs the interaction and the retry with
     * httpCode 503.
     */
    override fun invoke() {
        viewModel.loadOfferDetails(incentiveId)
        viewModel.logErrorInteraction("TMT-60000")
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.logErrorRetry("TMT-60000", viewModel.errorSnackbarHelper.getConnectionErrorMessage(), 503)
        }
    }
}
