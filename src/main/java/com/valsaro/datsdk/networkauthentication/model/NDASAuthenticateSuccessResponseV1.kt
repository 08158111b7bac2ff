/*
 * Gson-mapped success reply from the authenticate call, carrying the authorization code plus
 * transaction and session ids. Unlike the error reply, only correlation_id is nullable, and each
 * key has one spelling.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NDASAuthenticateSuccessResponseV1(
    @SerializedName("authorization_code")
    val authorization_code: String,
    @SerializedName("correlation_id")
    val correlation_id: String?,
    @SerializedName("apg_txn_id")
    val apg_txn_id: String,
    @SerializedName("sys_txn_id")
    val sys_txn_id: String,
    @SerializedName("session_id")
    val session_id: String,
    @SerializedName("usn")
    val usn: String
)
