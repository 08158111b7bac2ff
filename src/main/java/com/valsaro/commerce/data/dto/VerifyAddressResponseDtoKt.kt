/*
 * Converts address-verification response DTOs into domain models. The response converter maps each
 * address, and the address converter hands its format type, status and warnings to their own
 * converters. The conversion therefore walks the DTO tree from the response down to its enum
 * leaves. The enum converters are `when` expressions with no `else` branch, so adding a DTO
 * constant breaks compilation until a matching branch exists.
 */
@file:JvmName("VerifyAddressResponseDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.cart.AddressFormatType
import com.valsaro.commerce.domain.model.cart.ValidatedAddress
import com.valsaro.commerce.domain.model.cart.VerificationStatus
import com.valsaro.commerce.domain.model.cart.VerificationStatusCode
import com.valsaro.commerce.domain.model.cart.VerificationWarnings
import com.valsaro.commerce.domain.model.cart.VerifyAddressResponse

fun VerifyAddressResponseDto.toModel() = VerifyAddressResponse(addresses.map { it.toModel() })

/**
 * Arguments are positional, so their order must match the ValidatedAddress constructor exactly;
 * swapping two values of the same type would still compile.
 */
fun ValidatedAddressDto.toModel() = ValidatedAddress(
    addressid, addressline1, addressline2, cityname, statecode,
    postalcode, postalcodeextension, countrycode, uncertaintyindicator, latitude, longtitude, geocode, countyname,
    addressformattype.toModel(), residentialindicator, overrideindicator, usagecontext, verificationstatus.toModel(),
    verificationwarnings.map { it.toModel() }, notes
)

fun VerificationStatusDto.toModel() = VerificationStatus(statuscode.toModel(), statusmessage)

fun VerificationWarningsDto.toModel() = VerificationWarnings(message, code)

/**
 * The only branch is EXACT_MATCH, so every DTO status code maps to EXACT_MATCH.
 */
fun VerificationStatusCodeDto.toModel() = when (this) {
    VerificationStatusCodeDto.EXACT_MATCH -> VerificationStatusCode.EXACT_MATCH
}

fun AddressFormatTypeDto.toModel(): AddressFormatType {
    return when (this) {
        AddressFormatTypeDto.STREET -> AddressFormatType.STREET
        AddressFormatTypeDto.RURALROUTE -> AddressFormatType.RURALROUTE
        AddressFormatTypeDto.HWY -> AddressFormatType.HWY
        AddressFormatTypeDto.S -> AddressFormatType.S
        AddressFormatTypeDto.H -> AddressFormatType.H
        AddressFormatTypeDto.R -> AddressFormatType.R
        AddressFormatTypeDto.F -> AddressFormatType.F
        AddressFormatTypeDto.G -> AddressFormatType.G
    }

}
