/*
 * Serializable pair of nullable version strings; when omitted, asdkVersion is fixed and appVersion
 * is read from DeviceUtils at construction.
 */
package app.callbacks

import com.valsaro.commonssdk.utils.DeviceUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.AppNetAuth")
data class AppNetAuth(
    val asdkVersion: String? = "1.0.58.2",
    val appVersion: String? = DeviceUtils.getAppVersion()
)
