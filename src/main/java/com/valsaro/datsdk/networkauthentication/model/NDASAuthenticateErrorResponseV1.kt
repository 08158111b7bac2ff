/*
 * Holds an error reply from the authenticate call as Gson maps it from JSON. The two error fields
 * accept hyphenated or underscored keys. toString renders every field as text.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NDASAuthenticateErrorResponseV1(
    @SerializedName(
        value = "error-code",
        alternate = ["error_code"]
    )
    val error_code: String,

    @SerializedName(
        value = "error-description",
        alternate = ["error_description"]
    )
    val error_description: String?,
    @SerializedName("sys_error_code")
    val sys_error_code: String?,
    @SerializedName("sys_error_detail")
    val sys_error_detail: String?,
    @SerializedName("correlation_id")
    val correlation_id: String?,
    @SerializedName("apg_txn_id")
    val apg_txn_id: String,
    @SerializedName("sys_txn_id")
    val sys_txn_id: String,
    @SerializedName("session_id")
    val session_id: String?,
    val usn: String?,
    @SerializedName("iam_raw_response")
    val iam_raw_response: String?
) {
    /**
     * trimMargin strips each line up to its '|' and drops the blank last line, giving three lines:
     * error fields, then ids through session_id, then usn and iam_raw_response.
     */
    override fun toString(): String {
        return """error_code: $error_code, error_description: $error_description, sys_error_code: $sys_error_code, sys_error_detail: $sys_error_detail,
         | correlation_id: $correlation_id, apg_txn_id: $apg_txn_id, sys_txn_id: $sys_txn_id, session_id: $session_id
         | usn: $usn, iam_raw_response: $iam_raw_response
      """.trimMargin()
    }
}
