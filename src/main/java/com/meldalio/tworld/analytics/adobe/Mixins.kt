/*
 * Serializable wrapper whose one optional field is read and written under the key _experience.
 */
package com.meldalio.tworld.analytics.adobe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Mixins(
        @SerialName("_experience")
        val exp: Experience? = null)
