/*
 * Wraps the NavigationBarStyle found under JSON key "module", defaulting to a default-built style
 * when constructed without it.
 */
package com.valsaro.core.model.models.landingpage

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class NavigationBar(
    @SerializedName("module")
    val navigationBarModule: NavigationBarStyle = NavigationBarStyle(),
) : Parcelable
