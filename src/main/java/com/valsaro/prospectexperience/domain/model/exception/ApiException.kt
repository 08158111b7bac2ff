/*
 * Wraps an optional message in a Throwable whose equality compares messages.
 */
package com.valsaro.prospectexperience.domain.model.exception

data class ApiException(private val msg: String?) : Throwable(msg)
