package com.valsaro.feature.commerce.ui.imei

import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * Maps each checkout summary result to a state update. Each error kind shows a snackbar whose
 * retry calls getMakeAndModelData again.
 */
internal suspend fun IMEIValidationViewModel.fetchMakeAndModelData() {
    when (val result = commerceRepository.getCheckoutSummary()) {
        is NetworkResult.Success -> {
            // The summary is stored in state before filterMakeAndModelData runs, and filtering
            // runs only on success.
            updateState(MakeAndModelSuccessUpdate(result))
            filterMakeAndModelData()
        }

        is NetworkResult.ApiError -> {
            updateState(MakeAndModelResetApiError)
            showImeiSnackBar(
                errorSnackBarHelper.getApiErrorMessage(result.error),
                MakeAndModelRetryApiError(this)
            )
        }

        is NetworkResult.NetworkError -> {
            updateState(MakeAndModelResetNetworkError)
            showImeiSnackBar(
                errorSnackBarHelper.getNetworkErrorMessage(),
                MakeAndModelRetryNetworkError(this)
            )
        }

        is NetworkResult.UnknownError -> {
            updateState(MakeAndModelResetUnknownError)
            showImeiSnackBar(
                errorSnackBarHelper.getUnknownErrorMessage(),
                MakeAndModelRetryUnknownError(this)
            )
        }

        else -> {
            // Any other result clears loading silently, with no snackbar or retry.
            updateState(MakeAndModelResetOther)
        }
    }
}
