/*
 * Serializable label-value string pair; both fields must be present when decoded.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class KeyFeature(val label: String, val value: String)
