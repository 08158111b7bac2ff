package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.valsaro.commerce.presentation.components.TextFieldState
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

/**
 * No field has a default, so every construction must supply all of them. As a data class, an
 * updated screen is a copy() with changed fields, and states compare by value.
 */
data class EditShippingState(
    val isLoading: Boolean,

    val verifyAddressError: VerifyAddressError?,
    val geocodersList: List<Any>?,
    val suggestedAddressExpanded: Boolean,
    val addressState: TextFieldState,
    val extCartId: String?,
    val cartId: String?,
    val lineId: String?,

    val stateError: String?,
    val cityError: String?,
    val apartmentError: String?,
    val zipcodeError: String?,
    val firstNameError: String?,
    val lastNameError: String?,

    val firstName: String,
    val lastName: String,
    val address: String,
    val apartment: String,
    val city: String,
    val zipcode: String,
    val state: String,
    val stateCodes: List<String>,
    val stateNames: List<String>,
    val notes: String?,

    val error: ApplicationGlobalError?,
)
