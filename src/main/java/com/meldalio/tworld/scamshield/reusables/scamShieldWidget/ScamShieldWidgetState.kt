/*
 * Immutable snapshot of the widget's data: call logs, the scam-likely count, flags for blocking,
 * eligibility, loading and failure, and two first-time registration fields. At defaults it is
 * loading and failed with blocking on, so it shows the failure card. The content composable reads
 * only the failure flag, the blocking flag and the count, and toString prints all eight fields.
 */
package com.meldalio.tworld.scamshield.reusables.scamShieldWidget

import com.meldalio.tworld.scamshieldinterface.models.model.CallLog

data class ScamShieldWidgetState (
val networkCallLogList: List<CallLog> = emptyList(),
val scamLikelyCallsCount: Int = 0,
val isScamBlockOn: Boolean = true,
val isScamShieldEligible: Boolean = true,
val isScamShieldLoading: Boolean = true,
val isScamShieldFailed: Boolean = true,
val firstTimeUserRegisterTitanUserId: String = "",
val isFirstTimeUserRegister: Boolean = false,

) {
override fun toString(): String {
return "ScamShieldWidgetState(networkCallLogList=$networkCallLogList, scamLikelyCallsCount=$scamLikelyCallsCount, isScamBlockOn=$isScamBlockOn, isScamShieldEligible=$isScamShieldEligible, isScamShieldLoading=$isScamShieldLoading, isScamShieldFailed=$isScamShieldFailed, firstTimeUserRegisterTitanUserId=$firstTimeUserRegisterTitanUserId, isFirstTimeUserRegister=$isFirstTimeUserRegister)"
}
}
