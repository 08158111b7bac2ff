/*
 * Serializable container grouping four config sections, any of which may be null.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class DataMap(
    val action: Action?,
    val collectPII: CollectPII?,
    val common: DataMapCommon?,
    val page: Page?
)
