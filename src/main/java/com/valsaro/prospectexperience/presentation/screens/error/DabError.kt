/*
 * Holds error details in fields that may all be null and default to null, so a caller can build
 * one from any subset; errorCTA carries optional call-to-action entries.
 */
package com.valsaro.prospectexperience.presentation.screens.error

data class DabError(
    val code: String? = null,
    val userMessage: String? = null,
    val message: String? = null,
    val systemMessage: String? = null,
    val primaryLink: String? = null,
    val primaryLinkValue: String? = null,
    val secondaryLink: String? = null,
    val goToSystemSettings: String? = null,
    val desc: String? = null,
    val errorCTA: List<ErrorCTA>? = null
)
