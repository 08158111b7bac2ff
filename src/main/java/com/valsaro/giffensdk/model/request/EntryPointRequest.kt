/*
 * A list of iccids as untyped JSON values, empty when the key is absent.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntryPointRequest(
    @Json(name="iccids") val iccids: List<Any> = ArrayList()
)
