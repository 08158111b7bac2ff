/*
 * Pairs a display title with a prize form address.
 */
package com.meldalio.tworld.rewards.common

import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormAddress

data class VerifyAddressData(
    val title: String,
    val address: PrizeFormAddress,
)
