/*
 * Holds app and SDK details for Gson JSON, with keys fixed by @SerializedName and @Keep guarding
 * against shrinking. SDK version, name and package id have fixed defaults, while cnf and lang must
 * be passed.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.DeviceUtils

@Keep
data class App(
    @SerializedName("push_token")
    val push_token: String? = null,
    @SerializedName("sdk_version")
    val sdk_version: String = "1.0.58.2",
    @SerializedName("sdk_name")
    val sdk_name: String = "datsdk",
    @SerializedName("app_pkg_id")
    val app_pkg_id: String = "com.valsaro.datsdk",
    @SerializedName("app_version")
    val app_version: String = DeviceUtils.getAppVersion(),
    @SerializedName("cnf")
    val cnf: String,
    @SerializedName("lang")
    val lang: String
) {
    companion object {
        const val UNKNOWN = "UNKNOWN"
    }
}
