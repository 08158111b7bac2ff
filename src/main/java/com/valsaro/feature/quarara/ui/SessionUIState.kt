/*
 * Immutable value holding a session code plus ended, authorizing and failed flags.
 */
package com.valsaro.feature.quarara.ui

data class SessionUIState(
    val code: String,
    val isEnded: Boolean,
    val isAuthorizing: Boolean,
    val isFailed: Boolean
)
