/*
 * Converts UserProfileDataDto to UserProfileData by passing both fields straight through without
 * transformation.
 */
@file:JvmName("UserProfileDataDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.UserProfileData

fun UserProfileDataDto.toModel(): UserProfileData {
    return UserProfileData(
        executionResults = executionResults,
        profile = profile
    )
}
