/*
 * Serializable holder of one account number string for kotlinx.serialization.
 */
package com.valsaro.feature.cobrowseinterface.model

import kotlinx.serialization.Serializable

@Serializable
data class AccountDto(
    val accountNumber: String
)
