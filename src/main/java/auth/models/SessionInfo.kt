/*
 * Serializable pair of session id and uid, stored under a fixed serial name that does not depend
 * on this package.
 */
package auth.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.SessionInfo")
data class SessionInfo(val sessionId: String, val uid: String)
