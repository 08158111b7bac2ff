/*
 * Gson mapping of the token payload: each property binds to the JSON key in its SerializedName,
 * which here matches the property name, and id_tokens is a list of string maps, the same shape as
 * idTokens in NetworkAuthToken.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkToken(@SerializedName("access_token") val access_token: String,
                        @SerializedName("access_token_type") val access_token_type: String,
                        @SerializedName("access_token_ttl") val access_token_ttl: String,
                        @SerializedName("code") val code: String,
                        @SerializedName("scope") val scope: String,
                        @SerializedName("user_id") val user_id: String,
                        @SerializedName("tmobileid") val tmobileid: String,
                        @SerializedName("id_tokens") val id_tokens: List<Map<String, String>>)
