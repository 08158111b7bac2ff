package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password

import com.google.gson.annotations.SerializedName

/**
 * Data class for username, and new password.
 */
data class ChangeAdminCredentialsRequest(
    @SerializedName(value = "usernameNew")
    val usernameNew: String?,
    @SerializedName(value = "passwordNew")
    val passwordNew: String
)
