/*
 * Maps a decoded notification property to its domain counterpart, copying key and value unchanged.
 */
@file:JvmName("ProfileNotificationPropertyDtoKt")

package com.valsaro.commerce.data.dto.cart.profile

import com.valsaro.commerce.domain.model.cart.profile.ProfileNotificationProperty

/**
 * Marked internal, so only code in the same module can call this conversion.
 */
internal fun ProfileNotificationPropertyDto.toModel(): ProfileNotificationProperty {
    return ProfileNotificationProperty(
        key = key,
        value = value
    )
}
