/*
 * Holds the state of the premium account screen. The three MutableState flags are changed in place
 * by the screen's callbacks, such as the ones that set isTrialToggleSuccessful or clear
 * isStateApiChangeError. The remaining fields are plain values fixed when the state is built.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

data class ScamShieldMyAccountPremiumState(
    val isDowngradeCompleteSuccessful: MutableState<Boolean>,
    val isStateApiChangeError: MutableState<Boolean>,
    val isTrialToggleSuccessful: MutableState<Boolean>,
    val activationType: ActivationType?,
    val screenText: String,
    val isLoading: Boolean,
    val subscriptionType: String?,
    val isSubscriptionActive: Boolean,
    val isBundledSubscription: Boolean,
    val isPAH: Boolean,
    val trialEligible: Boolean,
    val trialDaysLeft: Int?,
    val asdkLaunched: Boolean
)
