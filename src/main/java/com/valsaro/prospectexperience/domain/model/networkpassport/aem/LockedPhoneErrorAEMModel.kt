/*
 * Serializable model grouping a title, two descriptions, and nested call-to-action and
 * unlock-sheet content.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import com.valsaro.prospectexperience.domain.model.AEMErrorCTA
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails if any key is missing.
 */
@Serializable
data class LockedPhoneErrorAEMModel(
    val title: String,
    val description1: String,
    val description2: String,
    val linkCta: LinkCta,
    val cta: AEMErrorCTA,
    val otherCtas: OtherCta,
    val unlockPhoneBottomSheet: UnlockPhoneBottomSheetContent,
    val attUnlockCta:AttUnlockCta
)
