/*
 * Holds the immutable UI state of the debug landing screen, which is replaced through copy instead
 * of mutated.
 */
package com.valsaro.debug.presentation.screens.landing

import com.valsaro.debug.shared.utils.CarrierName

data class DebugLandingScreenState(
    val savingSettings: Boolean = false,
    val carrierName: CarrierName = CarrierName.DEFAULT,
    val dropdownMenuState: DropdownMenuState = DropdownMenuState(),
    val bypassEligibilityCheck: Boolean? = null,
    val bypassCarrierCheck: String? = null,
    val bypassTrialMsisdnCheck: Boolean? = null,
    val msisdn: TextFieldState = TextFieldState(),
    val eligibilityIdState: TextFieldState = TextFieldState(),
    val eligibilityId: String? = null,
    val trialMsisdn: String? = null,
    val trialError: String? = null,
    val orderId: String? = null,
    val debugMsisdn: String? = null,
    val isNewTrialCustomer: Boolean? = null
)
