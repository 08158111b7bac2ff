/*
 * Pairs a LandingPageStyle under JSON key "style" with a "title" string, both defaulted so
 * construction needs no arguments.
 */
package com.valsaro.core.model.models.landingpage

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class NavigationBarStyle(
    @SerializedName("style")
    val style: LandingPageStyle = LandingPageStyle(),
    @SerializedName("title")
    val title: String = "",
) : Parcelable
