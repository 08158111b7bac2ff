package app.callbacks

import com.valsaro.datsdk.networkauthentication.model.TokenType
import kotlinx.serialization.Serializable

@Serializable
data class AccessToken2(
    val token: String,
    val tokenType: TokenType,
    val expiry: Long?
)
