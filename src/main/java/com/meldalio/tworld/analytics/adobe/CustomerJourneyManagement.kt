/*
 * Serializable holder for an optional message execution that defaults to null.
 */
package com.meldalio.tworld.analytics.adobe

import kotlinx.serialization.Serializable

@Serializable
data class CustomerJourneyManagement(
    val messageExecution: MessageExecution? = null
)
