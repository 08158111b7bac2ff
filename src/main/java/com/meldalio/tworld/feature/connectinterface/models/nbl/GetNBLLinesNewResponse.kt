/*
 * Wraps a nullable list of LinesNew, mapped from the JSON key "lines".
 */
package com.meldalio.tworld.feature.connectinterface.models.nbl

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetNBLLinesNewResponse(

    @field:SerializedName("lines")
    val items: List<LinesNew>? = null
)
