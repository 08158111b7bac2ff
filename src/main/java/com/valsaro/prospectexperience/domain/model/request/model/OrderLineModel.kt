/*
 * Carries one order line's codes, status, phone number, SIM type and nested port-in data.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires PortInModel to be serializable too.
 */
@Serializable
data class OrderLineModel(

    val invitationCode: String,
    val lineId: String,
    val lineStatus: String,
    val phoneNumber: String,
    val portIn: PortInModel,
    val simType: String
)
