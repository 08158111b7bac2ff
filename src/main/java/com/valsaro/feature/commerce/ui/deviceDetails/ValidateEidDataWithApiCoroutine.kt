/*
 * Validates an entered EID by requesting plan details for it and turns the outcome into
 * DeviceDetailsViewModel state changes and snackbars. It reads the current state, makes one
 * repository call, then branches on the NetworkResult subtype. A success either keeps the
 * existing-device flow with loading on, or clears the flags and moves on to getProductDetails.
 * Every success also sends an analytics event. Each error subtype clears isExistingDeviceClicked
 * and isLoading and shows a snackbar whose action may also set simTypeErrorMessage.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.launch

private suspend fun DeviceDetailsViewModel.validateEidDataWithApiCoroutine() {
    // The cast assumes the view model's state is a DeviceDetailsState; the EID to check comes from
    // its eidNumber.
    val validateState = state.value as DeviceDetailsState
    val response = commerceRepository.getPlanDetails(
        selectServiceFilterValue = validateState.eidNumber.eid,
        subscriberIdentifierType = "EID"
    )
    when (response) {
        is NetworkResult.Success -> {
            // A valid EID or an eSIM-capable device continues with the existing device
            if (response.response?.data?.validEid.equals("true", true) ||
                response.response?.data?.esimSupported == "Y"
            ) {
                // This branch runs when validEid equals "true" in any letter case or esimSupported
                // is exactly "Y". A null anywhere in the validEid chain fails the first check.
                // Loading stays on here, unlike every other branch.
                updateState {
                    copy(
                        simTypeErrorMessage = null,
                        isExistingDeviceClicked = true,
                        isLoading = true
                    )
                }
                // The snackbar's action reverses the state set above: it turns off loading and the
                // existing-device flag and shows the EID validation error.
                viewModelScope.launch {
                    showSnackBar(
                        title = errorSnackBarHelper.validEidMessage(),
                        action = {
                            updateState {
                                copy(
                                    simTypeErrorMessage = errorSnackBarHelper.eidError(
                                        TestTagType.EID_VALIDATION_API_ERROR.toString()),
                                    isExistingDeviceClicked = false,
                                    isLoading = false
                                )
                            }
                        }
                    )
                }
            } else {
                updateState {
                    copy(
                        isExistingDeviceClicked = false,
                        isLoading = false
                    )
                }
                // An unconfirmed EID on a device without eSIM support clears the flags and falls
                // back to loading product details.
                getProductDetails()
            }
            // This event is sent for every Success, whichever branch ran. Any validEid other than
            // "true", for example an invalid EID with esimSupported "Y", is logged as an API
            // failure; a "true" one is logged as mapped to a profile.
            viewModelScope.launch {
                analyticManager.commerceEidDetailsErrorCurrentLine(
                    screenName = OnboardingConstants.screenNameAddLineEnterEid,
                    errror = if (!response.response?.data?.validEid.equals("true", true)) {
                        "EID API Failure"
                    } else {
                        "EID mapped to @ profile"
                    }
                )
            }
        }

        is NetworkResult.ApiError -> {
            updateState {
                copy(
                    isExistingDeviceClicked = false,
                    isLoading = false
                )
            }
            // Here the action only repeats the flag reset; unlike the network and unknown cases,
            // it sets no simTypeErrorMessage.
            showSnackBar(
                title = errorSnackBarHelper.getErrorMessage(response.error),
                action = {
                    updateState {
                        copy(
                            isExistingDeviceClicked = false,
                            isLoading = false
                        )
                    }
                }
            )
        }

        is NetworkResult.NetworkError -> {
            updateState {
                copy(
                    isExistingDeviceClicked = false,
                    isLoading = false
                )
            }
            showSnackBar(
                title = errorSnackBarHelper.networkErrorMessage(),
                action = {
                    updateState {
                        copy(
                            simTypeErrorMessage = errorSnackBarHelper.networkErrorMessage(),
                            isExistingDeviceClicked = false,
                            isLoading = false
                        )
                    }
                }
            )
        }

        is NetworkResult.UnknownError -> {
            updateState {
                copy(
                    isExistingDeviceClicked = false,
                    isLoading = false
                )
            }
            showSnackBar(
                title = errorSnackBarHelper.unknownErrorMessage(),
                action = {
                    updateState {
                        copy(
                            simTypeErrorMessage = errorSnackBarHelper.unknownErrorMessage(),
                            isExistingDeviceClicked = false,
                            isLoading = false
                        )
                    }
                }
            )
        }

        else -> {
            // Any other NetworkResult subtype resets the flags silently, with no snackbar.
            updateState {
                copy(
                    isExistingDeviceClicked = false,
                    isLoading = false
                )
            }
        }
    }
}
