/*
 * Gson reads a protection-plan content record from JSON into this class, with each field bound to
 * its JSON key by @SerializedName; the toModel extension then converts it into the domain
 * ProtectionPlanContent.
 */
package com.valsaro.commerce.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The mostPopular and recommended flags default to false, so they are the only fields a caller can
 * leave out.
 */
data class P360ContentDtoItem(
    @SerializedName("description")
    val description: String,
    @SerializedName("enrichedContent")
    val enrichedContent: List<EnrichedContentDto>,
    @SerializedName("id")
    val id: String,
    @SerializedName("shortDescription")
    val shortDescription: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("legalText")
    val legalText: String,
    @SerializedName("mostPopular")
    val mostPopular: Boolean = false,
    @SerializedName("recommended")
    val recommended: Boolean = false
)
