/*
 * Pairs a button title with an action for serialization; the extraAction callback is skipped and
 * decodes as null.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ErrorCTA(
    val title: String?,
    val action: PrimaryButtonAction?,
    @Transient
    var extraAction: (() -> Unit)? = null
)
