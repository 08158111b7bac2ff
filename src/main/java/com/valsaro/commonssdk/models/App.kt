/*
 * Serializable record of app and SDK details in which every field is nullable; appVersion, when
 * not given, is taken from DeviceUtils.getAppVersion() at each construction or decode.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import com.valsaro.commonssdk.utils.DeviceUtils
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class App(
    val asdkVersion: String? = null,
    val appVersion: String? = DeviceUtils.getAppVersion(),
    val channelId: String? = null,
    val channelFlow: String? = null,
    val pushToken: String? = null,
    val cnf: String? = null,
    val lang: String? = null,
) {
    companion object {
        const val UNKNOWN = "UNKNOWN"
    }
}
