package com.valsaro.prospectexperience.presentation.screens.error

import kotlinx.serialization.Serializable

/**
 * extraAction is mutable and counts in equals, compared by lambda reference.
 */
@Serializable
data class ErrorCTA(
    val title: String?,
    val action: PrimaryButtonAction?,
    var extraAction: (() -> Unit)? = null
)
