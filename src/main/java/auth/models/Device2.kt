/*
 * Describes the current device under the authtoken Device serial name, filling most defaults from
 * android.os.Build. Equality, hashing and the string form all cover the same ten fields. Two
 * instances are therefore equal exactly when every field matches, and equal instances hash the
 * same.
 */
package auth.models

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.Device")
class Device2(
    val deviceId: String? = null,
    val type : String = "Mobile",
    val os : String = "Android",
    val osVersion : String = Build.VERSION.SDK_INT.toString(),
    val deviceName : String = Build.DEVICE.take(50),
    val make : String = Build.MANUFACTURER,
    val model : String = Build.MODEL,
    val network : String? = null,
    val imsi : String? = null,
    val imei : String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Device2) return false

        if (deviceId != other.deviceId) return false
        if (type != other.type) return false
        if (os != other.os) return false
        if (osVersion != other.osVersion) return false
        if (deviceName != other.deviceName) return false
        if (make != other.make) return false
        if (model != other.model) return false
        if (network != other.network) return false
        if (imsi != other.imsi) return false
        if (imei != other.imei) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, starting from 0; a null field adds
     * 0, e.g. deviceId=null leaves result at 0 before type is folded in.
     */
    override fun hashCode(): Int {
        var result = 0
        result = result*31 + (deviceId?.hashCode() ?: 0)
        result = result*31 + (type.hashCode() ?: 0)
        result = result*31 + (os.hashCode() ?: 0)
        result = result*31 + (osVersion.hashCode() ?: 0)
        result = result*31 + (deviceName.hashCode() ?: 0)
        result = result*31 + (make.hashCode() ?: 0)
        result = result*31 + (model.hashCode() ?: 0)
        result = result*31 + (network?.hashCode() ?: 0)
        result = result*31 + (imsi?.hashCode() ?: 0)
        result = result*31 + (imei?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the class as Device, matching its serial name rather than Device2; imsi and imei are
     * printed as held.
     */
    override fun toString(): String {
        return "Device(deviceId=$deviceId, type=$type, os=$os, osVersion=$osVersion, deviceName=$deviceName, make=$make, model=$model, network=$network, imsi=$imsi, imei=$imei)"
    }
}
