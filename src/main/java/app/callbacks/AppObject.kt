/*
 * Holds app version, SDK version, cnf, OS name and numeric OS version as one serializable record
 * with snake_case keys for the version fields.
 */
package app.callbacks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.internal.model.AppObject")
data class AppObject (
    @SerialName("app_version") val appVersion: String,
    @SerialName("asdk_version") val asdkVersion: String,
    val cnf: String,
    val os: String,
    @SerialName("os_version") val osVersion: Int,
) {
    /**
     * Takes only three values and fills the SDK version with a fixed string and the OS name with
     * "Android".
     */
    constructor(appVersion: String, cnf: String, osVersion: Int) :
        this(appVersion, "1.0.58.2", cnf, "Android", osVersion)
}
