/*
 * Serializable entry pairing two strings, label and display, with a Long amount.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class FutureItem(val label: String, val display: String, val amount: Long)
