/*
 * Describes one error as a reason code plus separate system and user messages, all non-null.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.combinedFeature

data class Errors(
        val reasonCode: String,
        val systemMessage: String,
        val userMessage: String)
