package com.valsaro.prospectexperience.domain.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPassProfileData(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val socialSecurityNumber: String? = null,
    val iamComments: String? = null,
    val businessDetails: BusinessDetails? = null
)
