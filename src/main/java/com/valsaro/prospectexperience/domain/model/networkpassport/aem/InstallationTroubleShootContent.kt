/*
 * Holds the installation troubleshooting text: heading and content pairs, title and link pairs for
 * several carriers, instructions, and two phone number strings.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when any of these keys is missing from the
 * input.
 */
@Serializable
data class InstallationTroubleShootContent(
    val mHeading: String, val mHeadingContent: String, val mSubHeading: String,
    val mSubHeadingContent: String, val mCarrierLockSubHeading: String,
    val mCarrierLockSubHeadingContent: String,
    val mLinkHeadline : String,

    val mVerizonTitle : String,

    val mVerizonLink : String,
    val mAtAndTLockTitle : String,

   val mAtAndTLockLink : String,

    val mBoostMobileTitle : String,
   val mBoostMobileLink : String,

    val mUSCellularTitle : String,

   val mUSCellularLink : String,

val mInstructionHeading : String,

    val mInstructionContent : String,

    val mPhoneNumber : String,
    val mActualPhoneNumber : String,
)
