/*
 * Serializable holder for message, execution, type and campaign identifiers; each may be absent
 * and then defaults to null.
 */
package com.meldalio.tworld.analytics.adobe

import kotlinx.serialization.Serializable

@Serializable
data class MessageExecution(
        val messageID: String? = null,
        val messageExecutionID: String? = null,
        val messageType: String? = null,
        val campaignID: String? = null)
