/*
 * Converts the contact DTO to the domain SubscriberContact by copying its four fields unchanged.
 */
@file:JvmName("SubscriberContactDtoKt")

package com.valsaro.commerce.data.dto.accountdevice.response

import com.valsaro.commerce.domain.model.accountdevice.SubscriberContact

fun SubscriberContactDto.toModel(): SubscriberContact {
    // Null fields pass through as null.
    return SubscriberContact(
        firstName = firstName,
        lastName = lastName,
        nickName = nickName,
        emailAddress = emailAddress,
    )
}
