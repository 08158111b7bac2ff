package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.presentation.components.TextFieldState
import com.valsaro.commerce.presentation.components.validateAddressName
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Loads a saved shipping address and geocoder suggestions into EditShippingState. Failures from
 * either use case go to the global error handler, and its result is stored as globalError.
 */
public class EditShippingAddressViewModel @Inject constructor(
    private val geoCoderAddressUseCase: GeoCoderAddressUseCase,
    private val getAddressByIdUseCase: GetAddressByIdUseCase,
    private val editAddressUseCase: EditAddressUseCase,
    private val globalErrorHandler: GlobalErrorHandler
) : BaseViewModel<EditShippingState>() {

    fun getSavedShippingAddress(addressId: String) {
        viewModelScope.launch {
            // collectLatest cancels handling of an earlier emission when a new one arrives, but
            // error handling is launched separately in viewModelScope, so it runs to completion.
            getAddressByIdUseCase(addressId).collectLatest { result ->
                result.onSuccess { profileAddress: Address? ->
                    // Prefills the name from the saved address and clears the remaining form fields
                    updateState {
                        // A null address still ends loading and leaves both names empty. Street
                        // gets a fresh TextFieldState, discarding any typed value.
                        it.copy(
                            isLoading = false,
                            selectedGeocoder = null,
                            geocoders = emptyList(),
                            street = TextFieldState(validator = ::validateAddressName),
                            addressLine1Error = null,
                            addressLine2Error = null,
                            cityError = null,
                            stateError = null,
                            zipCodeError = null,
                            firstName = profileAddress?.firstName ?: "",
                            lastName = profileAddress?.lastName ?: "",
                            addressLine1 = "",
                            addressLine2 = "",
                            city = "",
                            state = "",
                            zipCode = ""
                        )
                    }
                }
                result.onError { error ->
                    viewModelScope.launch {
                        // Passes true here and false for geocoder errors; otherwise the two error
                        // paths are the same.
                        globalErrorHandler.onError(error, ErrorContent.COMMERCE, true) { applicationGlobalError ->
                            updateState { it.copy(globalError = applicationGlobalError) }
                        }
                    }
                }
            }
        }
    }

    fun getGeoCodersList(query: String) {
        viewModelScope.launch {
            // Each call starts its own collection and earlier calls are not cancelled, so
            // whichever result arrives last sets geocoders.
            geoCoderAddressUseCase(query).collectLatest { result ->
                result.onSuccess { geocoders ->
                    updateState { it.copy(geocoders = geocoders) }
                }
                result.onError { error ->
                    viewModelScope.launch {
                        globalErrorHandler.onError(error, ErrorContent.COMMERCE, false) { applicationGlobalError ->
                            updateState { it.copy(globalError = applicationGlobalError) }
                        }
                    }
                }
            }
        }
    }
}
