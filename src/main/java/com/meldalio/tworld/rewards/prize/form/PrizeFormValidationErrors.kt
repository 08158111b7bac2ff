/*
 * Holds one optional PrizeFormError per form field, where null means that field has no error, so a
 * default instance reports none.
 */
package com.meldalio.tworld.rewards.prize.form

/**
 * Every field but address2Error is a var, so address2Error changes only through copy().
 */
data class PrizeFormValidationErrors(
    var firstNameError: PrizeFormError? = null,
    var lastNameError: PrizeFormError? = null,
    var phoneError: PrizeFormError? = null,
    var emailError: PrizeFormError? = null,
    var confirmEmailError: PrizeFormError? = null,
    var address1Error: PrizeFormError? = null,
    val address2Error: PrizeFormError? = null,
    var cityError: PrizeFormError? = null,
    var stateError: PrizeFormError? = null,
    var postalCodeError: PrizeFormError? = null
)
