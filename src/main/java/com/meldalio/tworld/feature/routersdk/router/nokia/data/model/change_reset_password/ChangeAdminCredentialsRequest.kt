/*
 * Gson request body for new admin credentials; the username may be null, but the password must be
 * given.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.change_reset_password

import com.google.gson.annotations.SerializedName

data class ChangeAdminCredentialsRequest(
    @SerializedName("usernameNew")
    val usernameNew: String?,
    @SerializedName("passwordNew")
    val passwordNew: String,
)
