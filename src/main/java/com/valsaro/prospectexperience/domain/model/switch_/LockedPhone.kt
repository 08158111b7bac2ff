/*
 * Holds the four display strings for a locked-phone screen as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name spells the package as "switch", not "switch_", so encoded data depends on this
 * string rather than the Kotlin package path.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.LockedPhone")
data class LockedPhone(
    val title: String,
    val subTitle: String,
    val descriptionLabelText: String,
    val buttonText: String,
)
