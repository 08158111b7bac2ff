package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

@Serializable
data class MyBusiness(
    val description: String? = "",
    val busunesstype1: String? = "",
    val busunesstype2: String? = "",
    val busunesstype3: String? = ""
)
