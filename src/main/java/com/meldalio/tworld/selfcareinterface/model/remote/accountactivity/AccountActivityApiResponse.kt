/*
 * Carries an account activity response deserialized by Gson, pairing a possibly partial list of
 * entries with paging and status fields.
 */
package com.meldalio.tworld.selfcareinterface.model.remote.accountactivity

import com.google.gson.annotations.SerializedName

/**
 * Every property and every list element may be null, so callers must null-check before use.
 */
data class AccountActivityApiResponse(
    @SerializedName("accountActivity") val accountActivity: List<AccountActivity?>? = null,
    @SerializedName("loggedInUserRole") val loggedInUserRole: String? = null,
    @SerializedName("pagerId") val pagerId: String? = null,
    @SerializedName("statusCode") val statusCode: String? = null,
    @SerializedName("statusMessage") val statusMessage: String? = null,
    @SerializedName("totalRows") val totalRows: Int? = null
)
