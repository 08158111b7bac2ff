package com.valsaro.tmtcore.models.landingpage

import com.google.gson.annotations.SerializedName

data class LandingPageDetails(
    @SerializedName("page") val page: LandingPage = LandingPage()
)
