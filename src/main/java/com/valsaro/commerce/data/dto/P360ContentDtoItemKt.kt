/*
 * Maps a protection-plan content DTO onto the domain ProtectionPlanContent, one field at a time.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.cart.ProtectionPlanContent

fun P360ContentDtoItem.toModel(): ProtectionPlanContent {
    // Arguments are positional: id, title, shortDescription, description, enrichedContent,
    // legalText, then the two flags. orEmpty and the safe map fall back to empty values if Gson
    // left a field null, but legalText passes through unchanged.
    return ProtectionPlanContent(
        id.orEmpty(),
        title.orEmpty(),
        shortDescription.orEmpty(),
        description.orEmpty(),
        enrichedContent?.map { it.toModel() } ?: emptyList(),
        legalText,
        mostPopular,
        recommended
    )
}
