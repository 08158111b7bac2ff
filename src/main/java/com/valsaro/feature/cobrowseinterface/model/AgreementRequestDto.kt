/*
 * Serializable agreement request holding a required timestamp string plus an optional document
 * set, customers and accounts, each null when absent from input.
 */
package com.valsaro.feature.cobrowseinterface.model

import kotlinx.serialization.Serializable

@Serializable
data class AgreementRequestDto(
    val transactionDateTime: String,
    val documentSet: GlobalDocumentSetDto? = null,
    val customers: List<CustomerDto>? = null,
    val accounts: List<AccountDto>? = null
)
