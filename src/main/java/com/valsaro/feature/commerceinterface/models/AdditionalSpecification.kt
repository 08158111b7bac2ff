/*
 * A serializable label and value string pair describing one extra detail.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalSpecification(val label: String, val value: String)
