/*
 * Maps the account reply DTO into the domain account model.
 */
@file:JvmName("AccountDeviceResponseDtoKt")

package com.valsaro.commerce.data.dto.accountdevice.response

import com.valsaro.commerce.domain.model.accountdevice.CustomerAccount

/**
 * Absent lists become empty lists, so no null reaches the model.
 */
fun AccountDeviceResponseDto.toModel(): CustomerAccount = CustomerAccount(
    contact.orEmpty().map(AccountContactDto::toModel),
    subscribers.orEmpty().map(SubscriberDto::toModel),
)
