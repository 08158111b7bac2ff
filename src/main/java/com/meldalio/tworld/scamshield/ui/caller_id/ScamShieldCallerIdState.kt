/*
 * Snapshot of the caller ID screen state; every field has a default, so an empty constructor gives
 * a not-loading, unauthenticated state with every flag off. isPremiumPlanUsers is the only var.
 */
package com.meldalio.tworld.scamshield.ui.caller_id

data class ScamShieldCallerIdState(
    val isLoading: Boolean = false,
    val firstTimeLoading: Boolean = false,
    val isCallerIdPrefOn: Boolean = false,
    var isPremiumPlanUsers: Boolean = false,
    val callerIdEnabled: Boolean = false,
    val subscriptionType: String = "",
    val callerName: String = "",
    val getAuthorizationLevel: String? = "",
    val isScamShieldUserAuthenticated: Boolean = false,
    val showLoginPrompt: Boolean = false,
    val showTFBDialog: Boolean = false
)
