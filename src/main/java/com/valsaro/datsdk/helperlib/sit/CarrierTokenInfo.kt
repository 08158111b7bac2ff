/*
 * Holds one SIM's identity and carrier token data. The secondary constructor leaves the token and
 * both HTTP status codes to be set later through their mutable fields.
 */
package com.valsaro.datsdk.helperlib.sit

data class CarrierTokenInfo(
    val imsi: String,
    val imei: String,
    var carrierToken: String,
    val slotIndex: Int,
    val simType: SimType,
    val carrierName: String,
    val subscriptionId: Int,
    val msisdn: String?,
    var httpStatusCodeReq: Int,
    var httpStatusCodeChallenge: Int,
) {
    /**
     * Starts carrierToken empty and both status codes at Int.MIN_VALUE, which no HTTP status
     * takes.
     */
    constructor(
        imsi: String,
        imei: String,
        slotIndex: Int,
        simType: SimType,
        carrierName: String,
        subscriptionId: Int,
        msisdn: String?,
    ):this(
       imsi,imei,"",slotIndex,simType,carrierName,subscriptionId,msisdn,Int.MIN_VALUE,Int.MIN_VALUE
    )
}
