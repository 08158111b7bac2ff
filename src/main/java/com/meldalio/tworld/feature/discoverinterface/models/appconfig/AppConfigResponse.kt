package com.meldalio.tworld.feature.discoverinterface.models.appconfig

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.AppConfig

data class AppConfigResponse(
    @SerializedName("data") val data: AppConfig? = null
)
