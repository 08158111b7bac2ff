/*
 * Routes a submit-order result to the view model: on success it folds the response into the UI
 * state through the mapper and then logs the final-screen analytics, and on error it hands the
 * error to the view model's handler.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.pelvimex.userprofileinterface.model.UserProfile
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse

/**
 * Processes the result of order confirmation, applies state updates,
 * tracks analytics, and handles errors.
 */
internal class LoadOrderConfirmationDataCollector(
    private val viewModel: OrderConfirmationViewModel,
    private val userProfile: UserProfile?,
) {
    fun collect(result: DataResult<SubmitOrderResponse?>) {
        result.onSuccess { response ->
            viewModel.updateState {
                // No estimated date and empty date lists are passed, so the estimated from and to
                // dates come out as empty strings and toDateList as an empty list.
                LoadOrderConfirmationDataMapper(
                    response = response,
                    userProfile = userProfile,
                    viewModel = viewModel,
                    estDate = null,
                    estimatedDates = arrayListOf(),
                    accessoriesToDates = arrayListOf(),
                )(it)
            }
            // The tracker reads order number, proxy id and card type from state, so it runs after
            // the update.
            LoadOrderConfirmationDataTracker(viewModel = viewModel).trackFinalScreen()
        }
        result.onError {
            LoadOrderConfirmationDataErrorHandler(
                viewModel = viewModel,
            )(it as DataResult.Error)
        }
    }
}
