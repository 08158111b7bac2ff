/*
 * Pairs a landing page style with a navigation bar title, and gives both defaults so every
 * constructor argument is optional.
 */
package com.meldalio.tworld.feature.discoverinterface.models.landingpage

import com.valsaro.core.model.models.landingpage.LandingPageStyle
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class  NavigationBarStyle(
    @SerializedName("style") val style:  LandingPageStyle = LandingPageStyle(),
    @SerializedName("title") val title: String = ""
):Parcelable
