/*
 * Serializable record of a code with a user message and a system message.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val code: String,
    val userMessage: String,
    val systemMessage: String,
)
