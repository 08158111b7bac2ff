package com.valsaro.core.model.models.landingpage

import com.google.gson.annotations.SerializedName

data class LandingPageDetails(
    @SerializedName("page") val page: LandingPage = LandingPage()
)
