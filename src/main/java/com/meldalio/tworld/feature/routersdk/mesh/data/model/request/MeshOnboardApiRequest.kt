/*
 * Gson request body with an optional qrCode that defaults to null, so it can be built with no
 * arguments.
 */
package com.meldalio.tworld.feature.routersdk.mesh.data.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MeshOnboardApiRequest(
    @SerializedName("qrCode")
    val qrCode: String? = null
)
