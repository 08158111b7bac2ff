/*
 * Models a block of display strings plus a nested SwitchingFaq for kotlinx.serialization; no
 * property has a default, so decoding fails when any key is missing.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name spells the package as switch rather than switch_, so the serialized type name
 * stays fixed whatever the Kotlin class is called or where it lives.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.PostSwitchAEMContent")
data class PostSwitchAEMContent(
    val title: String,
    val subTitle: String,
    val portInStatusInfo: String,
    val newNumberInfo: String,
    val otherLinesLinkText: String,
    val pSimInfoText: String,
    val doneButtonText: String,
    val legalNote: String,
    val newNumberInfo02: String,
    val surveyLabelText: String,
    val surveyLinkText: String,
    val switchingFaq: SwitchingFaq
)
