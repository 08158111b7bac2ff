/*
 * Holds an MSISDN with its carrier, carrier name and a transfer-ineligibility flag.
 */
package com.valsaro.commerce.domain.model.cart

data class PortInData(
    val msisdn: String,
    val carrier: String,
    val carrierName: String,
    val isTransferIneligible: Boolean
)
