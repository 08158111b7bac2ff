/*
 * Holds navigation bar styling, parsed by Gson from the JSON key "module", as a Parcelable value.
 */
package com.meldalio.tworld.feature.discoverinterface.models.landingpage

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class NavigationBar(
    @SerializedName("module")  val navigationBarModule: NavigationBarStyle =  NavigationBarStyle()
):Parcelable
