/*
 * Pairs a style variant with an optional theme override, read from snake_case JSON keys.
 */
package com.valsaro.core.model.common

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * EnumDeserializer turns unknown, empty or non-string values into null instead of failing the
 * parse, so both fields stay nullable.
 */
@Parcelize
data class Variant(
    @JsonAdapter(EnumDeserializer::class)
    @SerializedName("variant_name")
    val variantName: VariantType? = null,
    @JsonAdapter(EnumDeserializer::class)
    @SerializedName("theme_override")
    val themeOverride: ThemeOverride? = null
) : Parcelable
