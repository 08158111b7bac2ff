/*
 * Describes a rate plan as a serializable data class whose fields may all be absent.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when the input omits any of these keys.
 */
@Serializable
data class RatePlan(

    val planInfo: List<PlanInfo>? = null,
    val eligibleLines: List<String>? = null,
    val progressionType: String?= null,
    val planType :String?= null,
    val activeGsmLines : Int? = null,
    val autopayEnrolled : Boolean ?= null,

    )
