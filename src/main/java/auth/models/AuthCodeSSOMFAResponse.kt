/*
 * Serializable response model built on RasAbstractBase; no property has a default, so with default
 * Json settings every field, nullable ones included, must appear in decoded input.
 */
package auth.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.AuthCodeSSOMFAResponse")
data class AuthCodeSSOMFAResponse(

        val transId: String,

        val userId: String,

        val iamSessionId: String,

        val iamSessionIdTtl: Long,

        val webViewUrl: String?,

        val action: Long?,

        val reason: Long?,

        val authMethods: List<String>,

        val authDetails: List<AuthDetail>

) : RasAbstractBase()
