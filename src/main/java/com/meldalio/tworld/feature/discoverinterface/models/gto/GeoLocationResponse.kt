package com.meldalio.tworld.feature.discoverinterface.models.gto

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.models.gto.GeoLocation

data class GeoLocationResponse(
    @SerializedName("data") val data: GeoLocation? = null
)
