/*
 * Groups the six content sections of a switch info page into one serializable value, one field per
 * section.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import com.valsaro.prospectexperience.domain.model.SwitchNeedHelpInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name spells the package as "switch" without the underscore, so it differs from the
 * Kotlin package; changing it changes the type name kotlinx.serialization uses.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.InfoPageAEMContent")
data class InfoPageAEMContent(
    val transferFAQ: TransferFAQAEMContent,
    val checkLockStatus: CheckLockStatusAEM,
    val findAccountInfo: FindAccountInfoAEM,
    val transferLaterInfo: TransferLaterInfoAEM,
    val determineCompatibility: DetermineCompatibility,
    val needHelpInfo: SwitchNeedHelpInfo
)
