/*
 * Converts the IMEI validation DTOs into domain models, copying most fields as they are and
 * turning the two eSIM fields into non-null Booleans.
 */
@file:JvmName("ValidateIEMIResponseDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.BlockStatus
import com.valsaro.commerce.domain.model.DeviceCompatibility
import com.valsaro.commerce.domain.model.NetworkCompatibility

/**
 * esimSupported becomes false only for exactly "N"; "Y", null or any other string gives true. A
 * null eSimCompatible becomes false.
 */
fun ValidateIEMIResponseDto.toModel() = DeviceCompatibility(
    imei = imei,
    blockStatus = blockStatus.toModel(),
    deviceImei1 = deviceImei1,
    deviceImei2 = deviceImei2,
    esimSupported = esimSupported != "N",
    networkCompatibility = networkCompatibility.toModel(),
    serviceUp = serviceUp,
    profileOverrideRequired = profileOverrideRequired,
    eidCSN = eidCSN,
    validEid = validEid,
    eSimCompatible = eSimCompatible ?: false
)

fun BlockStatusDto.toModel() = BlockStatus(blockStatus = blockStatus)

fun NetworkCompatibilityDto.toModel() = NetworkCompatibility(
    compatibility = compatibility,
    deviceManufacturer = deviceManufacturer,
    deviceMarketingName = deviceMarketingName
)
