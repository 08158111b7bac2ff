/*
 * Drives a checkout screen that shows a saved, validated shipping address and submits it to the
 * cart. On creation it copies the cart and line ids from saved state, collects the saved address
 * to fill the names and an invalid-address flag, and tracks a screen view. A confirm event feeds a
 * profile-id lookup into an address update built from the current state, with a loading flag
 * around it. On success it navigates to the cart route; on failure it raises the error flag and
 * passes the error to the global error handler, whose result is stored in state.
 */
package com.valsaro.commerce.presentation.screens.verifyshippingaddress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.Shipping
import com.valsaro.commerce.domain.model.UpdateAddressRequest
import com.valsaro.commerce.domain.model.analytics.SubSection
import com.valsaro.commerce.domain.usecase.AddressValidationStatus
import com.valsaro.commerce.domain.usecase.cart.GetCustomerProfileIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetSavedEditAddressUseCase
import com.valsaro.commerce.domain.usecase.cart.UpdateShippingAddressesUseCase
import com.valsaro.commerce.presentation.analytics.VerifyShippingAddressAnalyticsManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * Screen-specific events and state plug into BaseViewModel; analyticsHelper goes only to the base
 * class and is not kept here.
 */
@HiltViewModel
class VerifyShippingAddressViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val getSavedEditAddressUseCase: GetSavedEditAddressUseCase,
    private val updateShippingAddressesUseCase: UpdateShippingAddressesUseCase,
    private val getCustomerProfileIdUseCase: GetCustomerProfileIdUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    internal val snackBarDelegate: SnackBarDelegate,
    private val analyticsManager: VerifyShippingAddressAnalyticsManager
) : BaseViewModel<VerifyShippingAddressEvent, VerifyShippingAddressState>(
    analyticsHelper
) {
    // Clears the global error from the state.
    internal fun resetErrorState() {
        // This undoes the error value that handleError's callback writes into state.
        updateState { it.copy(error = null) }
    }

    /**
     * Flags start false and names empty; the ids, address and error stay null until init or later
     * events replace them.
     */
    override fun createInitialState(): VerifyShippingAddressState {
        return VerifyShippingAddressState(
            isShimmer = false,
            isLoading = false,
            hasVerifyAddressError = false,
            firstName = "",
            lastName = "",
            validatedAddressInfo = null,
            extCartId = null,
            lineId = null,
            error = null,
        )
    }

    init {
        // Because toString is called on a possibly null value, a missing key becomes the text null
        // rather than a Kotlin null. So both ids are non-null in state after init.
        val extCartIdFromBundle = savedStateHandle.get<String>("EXT_CART_ID").toString()
        val lineIdFromBundle = savedStateHandle.get<String>("LINE_ID").toString()
        // The ids are written before the address collection starts, so a confirm always sees them.
        updateState {
            it.copy(
                extCartId = extCartIdFromBundle,
                lineId = lineIdFromBundle
            )
        }
        // The coroutine belongs to viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val resultDataFlow = getSavedEditAddressUseCase.invoke()
            // With collectLatest, a new emission cancels the block still running for the previous
            // one. Each successful value replaces the address, names and flag wholesale.
            resultDataFlow.collectLatest { validatedInfoResult ->
                validatedInfoResult.onSuccess { validatedInfo ->
                    val hasErrorResult =
                        validatedInfo?.addressValidatedStatus == AddressValidationStatus.Invalid
                    // A null validatedInfo yields empty names, and its status compares unequal to
                    // Invalid, so the error flag becomes false.
                    val first = validatedInfo?.firstName ?: ""
                    val last = validatedInfo?.lastName ?: ""

                    updateState {
                        it.copy(
                            hasVerifyAddressError = hasErrorResult,
                            validatedAddressInfo = validatedInfo,
                            firstName = first,
                            lastName = last
                        )
                    }
                }
                // handleError suspends, so it runs in its own coroutine instead of holding up
                // collection; true marks this as the initial-load failure.
                validatedInfoResult.onError { error ->
                    viewModelScope.launch {
                        handleError(error = error as DataResult.Error, isInitialCall = true)
                    }
                }
            }

        }
        // This runs once per ViewModel instance, right after the collection is launched and
        // without waiting for it.
        analyticsManager.upgradeBaseAnalyticsManager.trackScreen(
            label = "Verify Shipping Address",
            eventAction = "Verify Shipping Address",
            screenName = "Verify Shipping Address",
            subSection = SubSection.CHECKOUT,
        )
    }

    override fun onEvent(event: VerifyShippingAddressEvent) {
        when (event) {
            is VerifyShippingAddressEvent.OnConfirmClick -> {
                // If no validated address has arrived yet, confirm does nothing: there is no
                // loading state, request or analytics.
                state.value.validatedAddressInfo?.let { currentAddressInfoDto ->

                    viewModelScope.launch {
                        // Set loading state
                        updateState {
                            it.copy(
                                isLoading = true
                            )
                        }

                        val profileIdResultFlow = getCustomerProfileIdUseCase()

                        // The lambda reads extCartId, lineId and the names from state when it
                        // runs. Missing address parts and a null profile id become empty strings.
                        // lineIds holds at most one entry, for example listOf("L1") for lineId
                        // "L1". The update call's result is what the chain emits.
                        profileIdResultFlow.dataResultFlatMapConcat { profileIdResult ->

                            val updateRequest = UpdateAddressRequest(
                                extCartId = state.value.extCartId ?: "",
                                lineIds = state.value.lineId?.let { listOf(it) } ?: emptyList(),
                                Shipping(
                                    firstName = state.value.firstName,
                                    lastName = state.value.lastName,
                                    address1 = currentAddressInfoDto.validatedAddress?.addressline1
                                        ?: "",
                                    address2 = currentAddressInfoDto.validatedAddress?.addressline2
                                        ?: "",
                                    state = currentAddressInfoDto.validatedAddress?.statecode
                                        ?: "",
                                    city = currentAddressInfoDto.validatedAddress?.cityname
                                        ?: "",
                                    zipCode = currentAddressInfoDto.validatedAddress?.postalcode
                                        ?: "",
                                    zipCodeExtension = currentAddressInfoDto.validatedAddress?.postalcodeextension
                                        ?: "",
                                    notes = currentAddressInfoDto.validatedAddress?.notes ?: "",
                                ),
                                profileId = profileIdResult ?: ""

                            )
                            updateShippingAddressesUseCase(updateRequest)


                        }.onCompletion {
                            // onCompletion runs on normal completion, failure or cancellation, so
                            // loading is cleared on every path out of the flow.
                            updateState { it.copy(isLoading = false) }
                        }.collectLatest { result ->
                            result
                                .onSuccess {
                                    // Loading is also cleared here, before navigation, rather than
                                    // waiting for completion.
                                    updateState {
                                        it.copy(
                                            isLoading = false
                                        )
                                    }
                                    // The confirm is tracked before leaving the screen for the
                                    // cart route.
                                    analyticsManager.trackShippingAddressVerification("Confirm")
                                    navigationManager.navigateToRoute("cart")
                                }
                            // The same result is checked again for the error branch, so only one
                            // of the two handlers acts on a given result.
                            result
                                .onError { error ->
                                    updateState {
                                        // Setting hasVerifyAddressError shows the verify error;
                                        // OnCloseError is what clears it.
                                        it.copy(
                                            isLoading = false,
                                            hasVerifyAddressError = true
                                        )
                                    }
                                    // Passing false tells the global handler this failure came
                                    // from a user action, not from the initial load.
                                    viewModelScope.launch {
                                        handleError(
                                            error as DataResult.Error, false
                                        )
                                    }
                                }
                        }
                    }
                }
            }

            is VerifyShippingAddressEvent.OnUseAnotherAddressClick -> {
                // This event only records analytics; it changes no state and does not navigate.
                analyticsManager.trackShippingAddressVerification("Use Another Address")
            }

            is VerifyShippingAddressEvent.OnCloseError -> {
                // Only the verify error flag is cleared; the global error field is reset
                // separately through resetErrorState.
                updateState { it.copy(hasVerifyAddressError = false) }
            }

        }
    }

    /**
     * The error goes to the shared handler under the commerce content type. If the handler calls
     * back with a global error, it is stored in state for the screen to show until resetErrorState
     * clears it.
     */
    private suspend fun handleError(error: DataResult.Error, isInitialCall: Boolean) {
        globalErrorHandler.onError(
            error,
            content = ErrorContent.COMMERCE,
            initialCall = isInitialCall
        ) { globalError ->
            updateState {
                it.copy(
                    error = globalError
                )
            }
        }
    }
}
