/*
 * Serializable option record with a soc code, display texts, and a default flag.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class DataOptions(
  val soc: String,
  val displayName: String,
  val label: String,
  val description: String,
  val default: Boolean
)
