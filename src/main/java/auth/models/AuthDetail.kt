/*
 * Serializable wrapper holding a single SMS token under a fixed serial name.
 */
package auth.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.AuthDetail")
data class AuthDetail(val sms: SmsAuthToken)
