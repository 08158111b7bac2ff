/*
 * Serializable session holder recorded under a fixed serial name rather than its class name.
 */
package auth.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.User")
internal data class User(val iamSessionId: String)
