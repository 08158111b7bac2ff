/*
 * Parcelable bundle of redemption fields, every one defaulted, so it can be built empty and passed
 * between screens.
 */
package com.meldalio.tworld.rewards.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedemptionAffidavitData(
    var email: String = "",
    val offerType: String = "",
    val incentiveId: String? = "",
    val incentiveName: String = "",
    val ruleName: String = "",
    val rewardKey: String = "",
    val status: String = "",
    val partner: String = "",
    val isAffidavit: Boolean = false,
    val type: String = "",
    val method: String = "",
    val rewardType: String = "",
) : Parcelable
