/*
 * Groups twelve pieces of error and help content into one immutable value, nine of them sharing
 * the CommonErrorAEMModel shape, so they can be decoded together as a single object.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so kotlinx.serialization treats every field as required and
 * decoding fails with a missing-field exception if any key is absent.
 */
@Serializable
data class NPESimError(
    val notEligibleError1: CommonErrorAEMModel,
    val notEligibleError2: CommonErrorAEMModel,
    val notEligibleError3: CommonErrorAEMModel,
    val outsideUSError: CommonErrorAEMModel,
    val noCurrentCarrierError: CommonErrorAEMModel,
    val downloadError: CommonErrorAEMModel,
    val lockedError: CommonErrorAEMModel,
    val troubleshootingHelp: TroubleshootingHelp,
    val unlockHelp: UnlockHelp,
    val simAlreadyInUseError: CommonErrorAEMModel,
    val lockedPhoneError: LockedPhoneErrorAEMModel,
    val youLookFamiliarError: CommonErrorAEMModel
)
