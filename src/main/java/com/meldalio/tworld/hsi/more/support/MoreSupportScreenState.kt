/*
 * Immutable snapshot the support screen reads; changing it means passing a new copy.
 */
package com.meldalio.tworld.hsi.more.support


data class MoreSupportScreenState(
    val openBottomSheetDialog: Boolean,
    val deeplinkData: String?,
    val actualNumber: String?,
    val msisdnToDisplay: String?,
    val isMeshEligible: Boolean
)
