/*
 * Holds the immutable screen state for editing a shipping address: loading and error flags,
 * verification results with suggested geocoder matches, cart and line identifiers, field values
 * with their own nullable error strings, and lists of state codes and names.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.valsaro.commerce.domain.model.cart.profile.Geocoders
import com.valsaro.commerce.presentation.components.TextFieldState
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.feature.commerce.reusables.validateAddressName

/**
 * Every property has a default, so EditShippingState() is the blank starting form. Only the
 * address field is a TextFieldState, which carries validateAddressName as its validator. The other
 * fields are plain strings paired with separate error properties.
 */
data class EditShippingState(
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val isAddressVerified: Boolean = false,

    val verifyAddressError: VerifyAddressError? = null,
    val geocodersList: List<Geocoders>? = null,
    val suggestedAddressExpanded: Boolean = false,
    val addressState: TextFieldState = TextFieldState(validator = ::validateAddressName),
    val extCartId: String? = null,
    val cartId: String? = null,
    val lineId: String? = null,

    val stateError: String? = null,
    val cityError: String? = null,
    val apartmentError: String? = null,
    val zipcodeError: String? = null,
    val firstNameError: String? = null,
    val lastNameError: String? = null,

    val firstName: String = "",
    val lastName: String = "",
    val address: String = "",
    val apartment: String = "",
    val city: String = "",
    val zipcode: String = "",
    val state: String = "",
    val stateCodes: List<String> = emptyList(),
    val stateNames: List<String> = emptyList(),
    val notes: String? = null,

    val error: ApplicationGlobalError? = null,
)
