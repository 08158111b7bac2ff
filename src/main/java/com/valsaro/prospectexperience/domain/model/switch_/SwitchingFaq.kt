/*
 * Holds a switching FAQ entry's title, question and answer for kotlinx.serialization.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name drops the package's trailing underscore.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.SwitchingFaq")
data class SwitchingFaq(
    val title: String,
    val question: String,
    val answer: String
)
