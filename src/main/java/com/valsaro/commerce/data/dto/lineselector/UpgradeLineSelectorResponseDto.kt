/*
 * Maps line-selector DTOs into domain models through toModel extension functions. LineSelector's
 * mapper delegates to the contact, device and eligibility mappers, and the contact mapper in turn
 * maps addresses.
 */
package com.valsaro.commerce.data.dto.lineselector

import com.valsaro.commerce.domain.model.AddressDetails
import com.valsaro.commerce.domain.model.ContactDetails
import com.valsaro.commerce.domain.model.DeviceDetails
import com.valsaro.commerce.domain.model.EligibilityDetails
import com.valsaro.commerce.domain.model.EligibilityLineType
import com.valsaro.commerce.domain.model.LineSelector
import java.util.Locale

/**
 * A null contact, device list or eligibility stays null here rather than becoming an empty list or
 * default object.
 */
internal fun LineSelectorDetailsDto.toModel() = LineSelector(
    contact = contact?.toModel(),
    phoneNumber = phoneNumber,
    deviceDetails = deviceDetails?.map { it.toModel() },
    lineType = lineType,
    deviceProtectionFeature = deviceProtectionFeature,
    eligibility = eligibility?.toModel()
)

internal fun ContactDto.toModel() =
    ContactDetails(
        firstName = firstName,
        lastName = lastName,
        nickName = nickName,
        addresses = addresses?.map(AddressDetailsDto::toModel)
    )

internal fun DeviceDetailDto.toModel() = DeviceDetails(
    serialNumber = serialNumber,
    make = make,
    model = model,
    imageURL = imageURL
)

internal fun AddressDetailsDto.toModel() = AddressDetails(
    state = state
)

/**
 * Both the enum name and each label are lowercased with Locale.ROOT, so matching ignores case. For
 * example, a name of Jump maps to JUMP, while a null lineType or any unlisted name maps to NONE.
 */
internal fun EligibilityDto.toModel() = EligibilityDetails(
    lineType = when (lineType?.name?.lowercase(Locale.ROOT)) {
        "STANDARD".lowercase(Locale.ROOT) -> EligibilityLineType.STANDARD
        "JUMP".lowercase(Locale.ROOT) -> EligibilityLineType.JUMP
        "YU1".lowercase(Locale.ROOT) -> EligibilityLineType.YU1
        else -> EligibilityLineType.NONE
    },
    upgradeEligible = upgradeEligible,

    )
