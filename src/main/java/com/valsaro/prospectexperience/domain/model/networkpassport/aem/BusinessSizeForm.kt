/*
 * Holds five nullable size strings; a key missing from the decoded input becomes an empty string,
 * not null.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

@Serializable
data class BusinessSizeForm(
    val size1: String? = "",
    val size2: String? = "",
    val size3: String? = "",
    val size4: String? = "",
    val size5: String? = ""
)
