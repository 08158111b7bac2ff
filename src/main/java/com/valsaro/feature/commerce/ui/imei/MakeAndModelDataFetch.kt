/*
 * Requests make-and-model data from commerceRepository and turns each NetworkResult case into a
 * state update on the IMEI validation view model. Success stores the result and then filters it.
 * API, network and unknown errors clear isLoading and show a snackbar whose retry action calls
 * getMakeAndModelData again.
 */
package com.valsaro.feature.commerce.ui.imei

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.ByodMakeAndModel

internal suspend fun IMEIValidationViewModel.fetchMakeAndModelData() {
    when (val result = commerceRepository.getCheckoutSummary()) {
        is NetworkResult.Success<*> -> {
            updateState(MakeAndModelSuccess(result as NetworkResult<BaseResponse<List<ByodMakeAndModel>>>))
            // Filtering starts only after the success state has been applied.
            filterMakeAndModelData()
        }

        is NetworkResult.ApiError -> {
            updateState(MakeAndModelResetApiError)
            showImeiSnackBar(
                errorSnackBarHelper.resolveMessage(result.error),
                MakeAndModelRetryApiError(this)
            )
        }

        is NetworkResult.NetworkError -> {
            updateState(MakeAndModelResetNetworkError)
            showImeiSnackBar(
                errorSnackBarHelper.getConnectionErrorMessage(),
                MakeAndModelRetryNetworkError(this)
            )
        }

        is NetworkResult.UnknownError -> {
            updateState(MakeAndModelResetUnknownError)
            showImeiSnackBar(
                errorSnackBarHelper.getDefaultErrorMessage(),
                MakeAndModelRetryUnknownError(this)
            )
        }

        else -> {
            // Unlike the three error branches, this branch shows no snackbar and offers no retry.
            updateState(MakeAndModelResetOther)
        }
    }
}
