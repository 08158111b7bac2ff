/*
 * Maps a subscriber payload to the domain subscriber, converting the nested contact, device
 * details, finance entries and eligibility through their own toModel mappers.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import com.valsaro.commerce.domain.model.accountdevice.Subscriber

/**
 * Missing device details become an empty list but missing finance stays null; missing line flags
 * default to false, a missing trade-in price to 0.0, and dates, phone number and role pass through
 * unchanged.
 */
fun SubscriberDto.toModel(): Subscriber = Subscriber(
    contact = contact?.toModel(),
    contractEndDate = contractEndDate,
    contractStartDate = contractStartDate,
    deviceDetails = deviceDetails.orEmpty().map { it.toModel() },
    deviceFinance = deviceFinance?.map { it.toModel() },
    eligibility = eligibility.toModel(),
    pairedAsPrimaryLine = pairedAsPrimaryLine ?: false,
    primaryLine = primaryLine ?: false,
    lineType = lineType.orEmpty(),
    model = model.orEmpty(),
    phoneNumber = phoneNumber,
    standardTradeInPrice = standardTradeInPrice ?: 0.0,
    userRole = userRole,
)
