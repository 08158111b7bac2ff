/*
 * Bundles device, app, a string map of OAuth parameters and the user into one serializable request
 * payload.
 */
package auth.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.AuthCodeSSORequest")
data class AuthCodeSSORequest(
    val device: Device2,
    val app: App2,
    val oauthParams: Map<String, String>,
    val user: IamUser
)
