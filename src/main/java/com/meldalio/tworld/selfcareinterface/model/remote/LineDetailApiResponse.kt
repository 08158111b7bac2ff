/*
 * Gson wrapper for the line-detail reply; lines is null when absent.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

data class LineDetailApiResponse(
    @SerializedName("lines") val lines: List<Line>? = null
)
