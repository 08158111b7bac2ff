/*
 * Serializable model holding a description, label and value, each of which may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Value(val description: String?, val label: String?, val value: String?)
