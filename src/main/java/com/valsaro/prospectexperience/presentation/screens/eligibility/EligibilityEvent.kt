/*
 * Sealed events for the eligibility screen, so a when over EligibilityEvent can be checked for
 * exhaustiveness.
 */
package com.valsaro.prospectexperience.presentation.screens.eligibility

import android.content.Context
import com.valsaro.prospectexperience.domain.model.exception.BFFException

sealed class EligibilityEvent {

    /**
     * Bundles a Context with a success callback and an error callback that receives a
     * BFFException.
     */
    class OnCheckESimEligibility(val context: Context, val navigateToNextScreen: ()-> Unit, val onError:(BFFException)->Unit):EligibilityEvent()

    class OnDeviceEligible : EligibilityEvent()
}
