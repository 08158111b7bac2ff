/*
 * Converts a decoded notification into the domain ProfileNotification, copying its three strings
 * unchanged.
 */
@file:JvmName("ProfileNotificationDtoKt")

package com.valsaro.commerce.data.dto.cart.profile

import com.valsaro.commerce.domain.model.cart.profile.ProfileNotification

/**
 * Each property converts through its own toModel in list order, and an empty list yields an empty
 * list.
 */
internal fun ProfileNotificationDto.toModel(): ProfileNotification {
    return ProfileNotification(
        code = code,
        userMessage = userMessage,
        systemMessage = systemMessage,
        additionalProperties = additionalProperties.map { it.toModel() }
    )
}
