/*
 * Pairs an optional MessageConfig with a nullable enabled flag, both null when absent.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class MessageStates(
    val config: MessageConfig? = null,
    val enabled: Boolean? = null,
)
