/*
 * Holds a fixed set of strings and a list of Term entries as one kotlinx.serialization value;
 * every field is non-null with no default, so decoding fails if any key is missing.
 */
package com.valsaro.prospectexperience.domain.model.switch_.lines

import com.valsaro.prospectexperience.domain.model.Term
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, which uses switch rather than switch_, keeps the encoded type name
 * fixed even if the Kotlin package or class is renamed.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.lines.PortPinInfoAEMContent")
data class PortPinInfoAEMContent(
    val header: String,
    val subTitle: String,
    val currentAccountHelp: String,
    val transferLaterHelp: String,
    val getPinHeader: String,
    val step1Text: String,
    val aboutLinksNote: String,
    val carrierContactLinks: List<Term>,
    val otherCustomersTitle: String,
    val otherCustomersSubtitle: String,
    val primaryButton: String,
    val enterLaterCTA: String,
    val termsSubTitle: String,
    val termsSubTitle2: String,
)
