/*
 * Carries the text, carrier contact links and call-to-action entries for an unlock-phone bottom
 * sheet as one kotlinx-serializable value.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import com.valsaro.prospectexperience.domain.model.AEMErrorCTA
import kotlinx.serialization.Serializable

/**
 * No property is nullable or defaulted, so decoding fails unless the input supplies every key.
 */
@Serializable
data class UnlockPhoneBottomSheetContent(
    val title: String,
    val description: String,
    val subTitle1: String,
    val carrierContactLinks: List<CarrierContactLink>,
    val subTitle1Description: String,
    val subTitle2: String,
    val subTitle2Description: String,
    val cta: AEMErrorCTA,
    val otherCtas: OtherCta
)
