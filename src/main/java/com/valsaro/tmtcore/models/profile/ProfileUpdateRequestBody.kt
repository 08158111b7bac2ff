/*
 * Request body for a profile update, with required names and an optional avatar and birthday.
 */
package com.valsaro.tmtcore.models.profile

data class ProfileUpdateRequestBody(
    val avatar: String?,
    val first_name: String,
    val last_name: String,
    val birthday: Birthday?
)
