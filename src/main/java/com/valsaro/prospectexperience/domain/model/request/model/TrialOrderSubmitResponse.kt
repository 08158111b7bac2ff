/*
 * Pairs an order id with trialTmoMsisdn; decoding requires both as non-null strings.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialOrderSubmitResponse(val orderId: String, val trialTmoMsisdn: String)
