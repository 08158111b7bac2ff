package com.valsaro.feature.commerce.ui.imei

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerce.utils.ImeiValidator
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility
import kotlinx.coroutines.launch

class IMEIValidationViewModel : BaseViewModel<IMEIValidationState>() {


    /**
     * Sends the current IMEI to getPlanDetails with type "IMEI" and branches on the result. Every
     * failure branch clears isLoading before any retry is offered.
     */
    fun validateImeiDataWithApi() {
        viewModelScope.launch {
            when (val result = commerceRepository.getPlanDetails(
                state.value.imeiNumber.value,
                "IMEI"
            )) {
                is NetworkResult.Success<*> -> {
                    // Both calls run in their own coroutines, so they start for every success
                    // whatever the eSIM flag is, and they do not hold up the branching below.
                    viewModelScope.launch { handleSuccessResponse(result) }
                    viewModelScope.launch { trackImeiSuccess() }

                    // This cast is unchecked. A null response or null data falls through to the
                    // else branch below.
                    val response =
                        result.response as BaseResponse<DeviceCompatibility>?
                    val deviceCompatibility = response?.data

                    // Matching is on exact, case-sensitive strings. Any other value, or null,
                    // resets verification.
                    when (deviceCompatibility?.esimSupported) {

                        "N" -> {
                            updateState {
                                copy(
                                    showAALJourneyBottomSheet = AALJourneyType.PSIM,
                                    deviceCompatibility = response?.data
                                )
                            }

                            getProductDetails()
                        }

                        "Y" -> {
                            updateState {
                                copy(
                                    deviceCompatibility = response?.data
                                )
                            }
                            viewModelScope.launch { checkEsimPlan() }
                        }

                        "Unknown" -> {
                            updateState {
                                copy(
                                    isLoading = false,
                                    showAALJourneyBottomSheet = AALJourneyType.Unknown
                                )
                            }
                            // This reads byodActivationOption from the state after the update
                            // above.
                            navigationManager.navigateTo(
                                "device_details?byodActivatingOption=${state.value.byodActivationOption}"
                            )
                        }

                        // No or unrecognised eSIM support flag: reset the IMEI validation state
                        else -> {
                            // Keeps the typed digits in a fresh ImeiValidator but clears
                            // verification so the user cannot continue.
                            updateState {
                                copy(
                                    isLoading = false,
                                    imeiNumber = ImeiValidator(imeiNumber.value),
                                    deviceCompatibility = response?.data,
                                    isImeiVerified = false,
                                    isContinueEnabled = false
                                )
                            }
                        }
                    }
                }

                is NetworkResult.ApiError -> {
                    updateState {
                        copy(
                            isLoading = false
                        )
                    }
                    // An API error retries the whole validation. Network and unknown errors use
                    // their own retry handlers.
                    showImeiSnackBar(
                        message = errorSnackBarHelper.getErrorMessage(result.error),
                        onRetryAction = { validateImeiDataWithApi() },
                    )
                }

                is NetworkResult.NetworkError -> {
                    updateState {
                        copy(
                            isLoading = false
                        )
                    }
                    showImeiSnackBar(
                        message = errorSnackBarHelper.getNetworkErrorMessage(),
                        onRetryAction = { retryAfterNetworkError() },
                    )
                }

                is NetworkResult.UnknownError -> {
                    updateState {
                        copy(
                            isLoading = false
                        )
                    }
                    showImeiSnackBar(
                        message = errorSnackBarHelper.getUnknownErrorMessage(),
                        onRetryAction = { retryAfterUnknownError() },
                    )
                }

                else -> {
                    updateState {
                        copy(
                            isLoading = false
                        )
                    }
                }
            }
        }
    }
}
