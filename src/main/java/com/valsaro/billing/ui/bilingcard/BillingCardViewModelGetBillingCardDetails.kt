/*
 * Loads the billing card and turns the repository result into UI state. First it copies the
 * "billing" feature entry into state, then it maps the result. Success stores the response data
 * and resets payment and alert fields. API errors and any other result clear the data, set isError
 * and report to analytics. The feature entry must be stored first, because the success branch
 * reads it back from state to decide on card links. A screen impression is logged only when a
 * response is left in state at the end.
 */
package com.valsaro.billing.ui.bilingcard

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.billing.R
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches billing card details from the repository and updates UI state.
 * Tracks analytics for API errors and unknown errors, and logs the screen
 * impression once billing details are available.
 */
internal suspend fun BillingCardViewModel.loadBillingCardDetails() {
    // Suspends until the feature list first emits. If the list is empty or has no "billing" entry,
    // the result is null and the billingFlags already in state stay as they are.
    val localFlags = getBillingFeatureFlags()
    if (localFlags != null) {
        updateState {
            it.copy(
                billingFlags = localFlags
            )
        }
    }

    when (val result = billingRepository.getBillingCardDetails()) {
        is NetworkResult.Success -> {
            // This runs as its own update before the copy below, so that copy starts from the
            // state it returns.
            updateState { UpdateAlertLabel("")(it) }
            updateState {
                it.copy(
                    isLoading = false,
                    isPdfLoading = false,
                    isError = false,
                    isPahUser = false,
                    billingResponse = result.response.data,
                    thankYouMessage = null,
                    billAmountPaid = null,
                    billPaidDate = null,
                    paymentFeatureFlagStatus = null,
                    paymentUrlFromCms = null,
                    paymentTitleFromCms = null
                )
            }

            // ===========================
            // BILLING CARD LINKS FEATURE FLAG CHECK
            // ===========================
            val flags = state.value.billingFlags

            // Check if billing_card_links_experience feature flag is enabled
            val billingLinksFeatureFlag = flags?.flags?.find { it.name == "billing_card_links_experience" }
            // A missing flag, or any status other than ON, gives false, and no link items are
            // added.
            val isBillingLinksEnabled = billingLinksFeatureFlag?.status == FeatureStatus.ON

            if (isBillingLinksEnabled) {
                // This runs after billingResponse is stored above, so the update sees the new
                // response in state.
                updateState { BillCardLinkItemsUpdate(this@loadBillingCardDetails)(it) }
            }
        }

        is NetworkResult.ApiError -> {
            // Setting billingResponse to null here also makes the final impression check fail, so
            // no impression is logged.
            updateState {
                it.copy(
                    isLoading = false,
                    isPdfLoading = false,
                    isError = true,
                    billingResponse = null,
                    thankYouMessage = null,
                    billAmountPaid = null,
                    isPahUser = false,
                    billPaidDate = null,
                    paymentFeatureFlagStatus = null,
                    paymentUrlFromCms = null,
                    paymentTitleFromCms = null,
                    alertMessage = null,
                    billingFlags = null
                )
            }
            val errorObj = result.error
            val errorCode = errorObj?.code
            // Non-numeric error codes are reported as 999
            val apiErrorCode = if (errorCode != null) {
                try {
                    // For example, "404" gives 404 and "E12" gives 999. When the code is null, the
                    // numeric code is null and the label is empty.
                    errorCode.toInt()
                } catch (e: NumberFormatException) {
                    999
                }
            } else {
                null
            }

            billingAnalyticsManager.trackBillingError(
                action = errorObj?.errorSource ?: "",
                errorCode = apiErrorCode,
                label = errorCode ?: "",
                description = errorObj?.platformErrorMessage ?: "",
                isAuthenticated = BaseViewModel.isAuthLevelAllowed(getAuthToken())
            )
        }

        else -> {
            updateState {
                it.copy(
                    isLoading = false,
                    isPdfLoading = false,
                    isError = true,
                    billingResponse = null,
                    thankYouMessage = null,
                    billAmountPaid = null,
                    isPahUser = false,
                    billPaidDate = null,
                    paymentFeatureFlagStatus = null,
                    paymentUrlFromCms = null,
                    paymentTitleFromCms = null,
                    alertMessage = null,
                    billingFlags = null
                )
            }
            // This branch has no error object, so fixed placeholder values are reported, and the
            // description is the localized generic error text.
            val errorCode = "UNKNOWN"
            val errorCodeValue = 999
            val errorSource = "UNKNOWN"
            val screenMessage = languageService.getFormattedString(R.string.common_something_went_wrong)

            billingAnalyticsManager.trackBillingError(
                action = errorSource ?: "",
                errorCode = errorCodeValue,
                label = errorCode ?: "",
                description = screenMessage ?: "",
                isAuthenticated = BaseViewModel.isAuthLevelAllowed(getAuthToken())
            )
        }
    }

    // This is only true after a success whose response data is not null. The launch is not
    // awaited, so this function returns before logging finishes.
    if (state.value.billingResponse != null) {
        viewModelScope.launch(Dispatchers.IO) {
            logScreenImpression()
        }
    }
}
