package com.valsaro.commerce.presentation.components.reusable

/**
 * A data class representing the state of an error.
 */
data class ErrorState(
    val title: String = "Error Title",
    val body: String = "Error Body",
    val buttonText: String = "Try Again Text",
    val code: Int? = null
)
