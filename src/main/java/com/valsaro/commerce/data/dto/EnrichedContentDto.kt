/*
 * Gson fills this from the description and title JSON keys, and toModel converts it to the domain
 * content model.
 */
package com.valsaro.commerce.data.dto

import com.google.gson.annotations.SerializedName
import com.valsaro.commerce.domain.model.cart.EnrichedContent

data class EnrichedContentDto(
    @SerializedName("description")
    val description: String,
    @SerializedName("title")
    val title: String
)

/**
 * Passes title first, the reverse of this DTO's field order.
 */
fun EnrichedContentDto.toModel(): EnrichedContent = EnrichedContent(title, description)
