/*
 * Loads feature definitions through the view model's use case and turns the "payment" feature's
 * flags into shared state. Each emitted list is handled in turn. The payment entry is stored
 * first. Four named flags are then looked up on the stored feature and applied through reducers,
 * with "not found" reducers used when a flag is absent. The resulting edit, delete and add-bank
 * booleans are copied into the payment flow manager's feature flags. An empty list, or a list with
 * no payment feature, sends the user to the web flow instead.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.getPaymentFeatureFlags() {
    viewModelScope.launch {
        // If the use case is null, nothing is collected and state is left unchanged. Collection
        // runs for every emission, so each later list applies the flags again.
        getAllFeaturesUseCase?.getAllFeatures()?.collect { allFeaturesList ->
            if (allFeaturesList.isNotEmpty()) {
                val paymentFeature = allFeaturesList.find { it.name == "payment" }
                if (paymentFeature != null) {
                    updateState { it.copy(paymentFeature = paymentFeature) }
                    state.value.paymentFeature?.flags?.let { flags ->
                        flags.find { it.name == "otp_suspended" }
                            ?.let { paymentEnabledFlag ->
                                updateState(paymentFeatureFlagStatus(paymentEnabledFlag))
                                callLandingAPI()
                            } ?: let {
                            // Without an otp_suspended flag, the current screen is popped and the
                            // web flow opens, but the edit, delete and add-bank flags below are
                            // still processed.
                            navigationManager.popBackStack()
                            navigateToWeb()
                        }
                    }
                    state.value.paymentFeature?.flags?.let { flags ->
                        flags.find { it.name == "otp_edit_stored_payment_method" }
                            ?.let { editStoredPaymentFlag ->
                                updateState(
                                    editPaymentFeatureFlagStatus(
                                        editStoredPaymentFlag
                                    )
                                )
                            } ?: let {
                            updateState(editPaymentFeatureFlagStatusNotFound())
                        }
                    }
                    state.value.paymentFeature?.flags?.let { flags ->
                        flags.find { it.name == "otp_delete_stored_payment_method" }
                            ?.let { deleteStoredPaymentFlag ->
                                updateState(
                                    deletePaymentFeatureFlagStatus(
                                        deleteStoredPaymentFlag
                                    )
                                )
                            } ?: let {
                            updateState(deletePaymentFeatureFlagStatusNotFound())
                        }
                    }
                    state.value.paymentFeature?.flags?.let { flags ->
                        flags.find { it.name == "otp_addBank" }
                            ?.let { addBankFlag ->
                                updateState(addBankFeatureFlagStatus(addBankFlag))
                            } ?: let {
                            updateState(addBankFeatureFlagStatusNotFound())
                        }
                    }
                    // This reads the booleans set by the reducers above, so it must run after them
                    // to pick up the current values.
                    paymentFlowManager.featureFlags = paymentFlowManager.featureFlags.copy(
                        isEditPaymentEnabled = state.value.isEditPaymentFeatureFlag,
                        isDeletePaymentEnabled = state.value.isDeletePaymentFeatureFlag,
                        isAddBankEnabled = state.value.isAddBankFeatureFlag
                    )
                } else {
                    // A non-empty list without a payment entry opens the web flow without popping
                    // the back stack, unlike the empty-list case below.
                    navigateToWeb()
                }
            } else {
                navigationManager.popBackStack()
                navigateToWeb()
            }
        }
    }
}
