/*
 * Holds one Compose FocusRequester for each prize form input, so a screen can move keyboard focus
 * to a chosen field.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.ui.focus.FocusRequester

/**
 * Each requester defaults to a new instance, so every holder built has its own set, while copy()
 * reuses the same instances unless they are overridden.
 */
data class PrizeFormFocusRequester(
    val firstNameRequester: FocusRequester = FocusRequester(),
    val lastNameRequester: FocusRequester = FocusRequester(),
    val phoneRequester: FocusRequester = FocusRequester(),
    val emailRequester: FocusRequester = FocusRequester(),
    val confirmEmailRequester: FocusRequester = FocusRequester(),
    val address1Requester: FocusRequester = FocusRequester(),
    val cityRequester: FocusRequester = FocusRequester(),
    val stateRequester: FocusRequester = FocusRequester(),
    val postalCodeRequester: FocusRequester = FocusRequester(),
)
