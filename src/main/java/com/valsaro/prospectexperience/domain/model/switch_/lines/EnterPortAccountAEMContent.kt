/*
 * Holds ten display strings, such as placeholders, error messages and button labels, as one
 * immutable value that kotlinx.serialization can encode and decode.
 */
package com.valsaro.prospectexperience.domain.model.switch_.lines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name spells switch without the underscore, so the encoded type name stays the same
 * even if this package or class is renamed.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.lines.EnterPortAccountAEMContent")
data class EnterPortAccountAEMContent constructor(
    val bannerImageText: String,
    val enterPinHeader: String,
    val step2Text: String,
    val accountNumberPlaceholder: String,
    val accountNumberError: String,
    val accountPinPlaceholder: String,
    val accountPinError: String,
    val numberTransferNote: String,
    val primaryButton: String,
    val enterLaterCTA: String
)
