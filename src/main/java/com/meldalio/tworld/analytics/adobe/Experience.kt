/*
 * Serializable wrapper whose cjm field reads and writes the "customerJourneyManagement" JSON key.
 */
package com.meldalio.tworld.analytics.adobe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Experience(
    @SerialName("customerJourneyManagement")
    val cjm: CustomerJourneyManagement? = null
)
