/*
 * Describes the calling app as a serializable record of nullable strings; every field defaults to
 * null except appVersion, whose default calls DeviceUtils.getAppVersion() each time an instance is
 * built without one.
 */
package auth.models

import com.valsaro.commonssdk.utils.DeviceUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.App")
data class App2(
    val asdkVersion: String? = null,
    val appVersion: String? = DeviceUtils.getAppVersion(),
    val channelId: String? = null,
    val channelFlow: String? = null,
    val pushToken: String? = null,
    val cnf: String? = null,
    val lang: String? = null,
) {
    override fun toString(): String {
        // Prints the label App rather than App2, so log output matches the serial name instead of
        // the Kotlin class.
        return "App(asdkVersion=$asdkVersion, appVersion=$appVersion, channelId=$channelId, channelFlow=$channelFlow, pushToken=$pushToken, cnf=$cnf, lang=$lang)"
    }
}
