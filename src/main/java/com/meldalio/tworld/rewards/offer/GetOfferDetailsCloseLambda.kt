package com.meldalio.tworld.rewards.offer

/**
 * This class represents a lambda function for retrying the retrieval of offer details after a TMT-60002 error.
 *
 * @property viewModel The [RedemptionViewModel] instance used for retrieving offer details.
 * @property incentiveId The ID of the incentive for which offer details are being retrieved.
 */
internal class GetOfferDetailsCloseLambda(
    private val viewModel: RedemptionViewModel,
    private val incentiveId: String
) : () -> Unit {
    override fun invoke() {
        viewModel.loadOfferDetails(incentiveId)
        viewModel.logErrorInteraction("TMT-60002")
        // Unlike the other retry lambdas, this logs on the caller's thread with TMT-60002,
        // httpCode 502 and the default message.
        viewModel.logErrorRetry("TMT-60002", viewModel.errorSnackbarHelper.getDefaultErrorMessage(), 502)
    }
}
