/*
 * Maps a serialized profile to the domain model, turning each absent name, phone number or email
 * into an empty string.
 */
@file:JvmName("ProfileDtoKt")

package com.valsaro.commerce.data.dto.cart.profile

import com.valsaro.commerce.domain.model.cart.profile.Profile

fun ProfileDto.toModel(): Profile {
    return Profile(
        profileId = profileId,
        lastName = lastName ?: "",
        firstName = firstName ?: "",
        phoneNumber = phoneNumber ?: "",
        emailId = emailId ?: ""
    )
}
