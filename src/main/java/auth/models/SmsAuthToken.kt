/*
 * Serializable list of msisdns, whose entries may be null, stored under a fixed serial name.
 */
package auth.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.SMS")
data class SmsAuthToken(val msisdns: List<String?>) {
    /**
     * Prints with the label SMS, the last segment of the serial name.
     */
    override fun toString() = "SMS(msisdns=$msisdns)"
}
