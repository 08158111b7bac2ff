/*
 * Update body where both names are required but avatar and birthday may be null.
 */
package com.valsaro.core.model.models.profile

data class ProfileUpdateRequestBody(
    val avatar: String?,
    val first_name: String,
    val last_name: String,
    val birthday: Birthday?
)
