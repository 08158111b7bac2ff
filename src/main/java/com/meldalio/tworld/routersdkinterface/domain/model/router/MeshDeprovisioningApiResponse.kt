/*
 * Gson maps the JSON keys status and pairingMode onto these nullable strings.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

import com.google.gson.annotations.SerializedName

data class MeshDeprovisioningApiResponse(

    @SerializedName("status") val status: String? = null,
    @SerializedName("pairingMode") val pairingMode: String? = null
)
