/*
 * Holds the basic category manager screen's state: loading flags, premium status, one toggle per
 * call category and the subscription type.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

/**
 * isPremium is the only var and the only flag that defaults to true; every other flag starts
 * false.
 */
data class ScamShieldCategoryManagerBasicState(
    val isLoading: Boolean = false,
    val firstTimeLoading: Boolean = false,
    var isPremium: Boolean = true,
    val isNuisanceCallsOn: Boolean = false,
    val isTelemarketingCallsOn: Boolean = false,
    val isPrivateCallsOn: Boolean = false,
    val isSurveyCallsOn: Boolean = false,
    val isCharityCallsOn: Boolean = false,
    val isPoliticalCallsOn: Boolean = false,
    val isPrisonCallsOn: Boolean = false,
    val subscriptionType: String = "",
)
