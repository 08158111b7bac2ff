/*
 * Immutable snapshot of the basic account screen, except for three MutableState flags that can be
 * flipped in place without building a new state; every other field changes only through copy.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

data class ScamShieldMyAccountBasicState(
    val isUpgradeCompleteSuccessful: MutableState<Boolean>,
    val isStateApiChangeError: MutableState<Boolean>,
    val isTrialToggleSuccessful: MutableState<Boolean>,
    val screenText: String,
    val isLoading: Boolean,
    val subscriptionType: String?,
    val isSubscriptionActive: Boolean,
    val isBundledSubscription: Boolean,
    val isPAH: Boolean,
    val isTFB: Boolean,
    val trialEligible: Boolean,
    val trialDaysLeft: Int?,
    val asdkLaunched: Boolean,
    val showTFBDialog: Boolean
)
