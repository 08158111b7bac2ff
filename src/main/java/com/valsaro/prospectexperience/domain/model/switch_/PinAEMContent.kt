/*
 * Immutable serializable value of eight required text strings for a PIN create-and-confirm screen;
 * it only carries text and performs no PIN checks itself.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As with the sibling model, the serial name says "switch" rather than "switch_", so it will not
 * match the Kotlin package.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.PinAEMContent")
data class PinAEMContent(

    val title: String,

    val subTitle: String,

    val createPinTitle: String,

    val enterPinHintText: String,

    val errorText: String,

    val confirmPinText: String,

    val primaryButton: String,

    val pinDoNotMatchError: String
){



}
