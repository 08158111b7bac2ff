/*
 * Lists every user action the debug landing screen can send to its handler.
 */
package com.valsaro.debug.presentation.screens.landing

import android.content.Context

/**
 * Being sealed lets a `when` over these events be checked for exhaustiveness.
 */
sealed class DebugLandingEvent {
    class OnCarrierSelected(val carrierIndex: Int) : DebugLandingEvent()
    /**
     * Carries no data, so one shared instance is enough.
     */
    object OnDismissRequest : DebugLandingEvent()
    /**
     * `value` has no val, so it is only a constructor argument and not a property.
     */
    class OnValueChanged(value: String) : DebugLandingEvent()
    class OnExpandStatus(val expanded: Boolean) : DebugLandingEvent()
    class ToggleEligibilityCheck(val enabled: Boolean) : DebugLandingEvent()
    /**
     * Takes a String, matching the nullable String bypassCarrierCheck in the screen state.
     */
    class ToggleCarrierCheck(val toggle: String) : DebugLandingEvent()
    class ToggleTrialMsisdnCheck(val enabled: Boolean) : DebugLandingEvent()
    class OnEligibilityIdChanged(val eligibilityId: String) : DebugLandingEvent()
    class OnMsisdnChanged(val msisdn: String) : DebugLandingEvent()
    /**
     * The save and reset events carry a Context for whatever handles them.
     */
    class OnSaveDebugSettings(val context: Context) : DebugLandingEvent()
    class OnResetDebugSettings(val context: Context) : DebugLandingEvent()
}
