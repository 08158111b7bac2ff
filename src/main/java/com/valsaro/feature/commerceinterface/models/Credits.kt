package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Represents different types of credits
 *
 * @property oneTimeCredit PayNowPrice: One-time credit
 * @property deferredCredit PayNowPrice: Deferred credit
 */
@Serializable
public data class Credits(
    val oneTimeCredit: PayNowPrice,
    val deferredCredit: PayNowPrice,
)
