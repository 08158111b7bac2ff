/*
 * Holds the fields describing an app error to show; every field is nullable and defaults to null.
 */
package com.valsaro.feature.commerceinterface.reusables

data class ApplicationGlobalError(
    val type: ErrorType? = null,
    val title: String? = null,
    val message: String? = null,
    val cta: String? = null,
    val icon: Int? = null,
    val code: String? = null,
    val userAction: String? = null
)
