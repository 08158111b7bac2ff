/*
 * Pairs a dark and a light icon string, either of which may be null.
 */
package com.meldalio.tworld.cmsinterface.data.cmscustommenu

import com.google.gson.annotations.SerializedName

data class Icon(
    @SerializedName("dark")
    val dark: String?,
    @SerializedName("light")
    val light: String?
)
