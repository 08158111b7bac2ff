/*
 * Holds the text strings for a secondary-line setup screen as one immutable serializable value,
 * and every field is required because none has a default.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name uses the package segment switch rather than switch_, so that fixed name, not the
 * Kotlin path, identifies this type when serialized.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.SecondaryLineSetupAEMContent")
data class SecondaryLineSetupAEMContent(
    val title: String,
    val subtitle: String,
    val sectionTitle: String,
    val orderNumberLabel: String,
    val zipCodeErrorText: String,
    val zipCodeTextField: String,
    val lastNameErrorText: String,
    val lastNameTextField: String,
    val primaryButtonText: String
)
