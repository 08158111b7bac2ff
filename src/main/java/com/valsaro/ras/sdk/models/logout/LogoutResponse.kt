/*
 * Carries a logout result: either isSignedOut, or an error code and description, each null when
 * absent.
 */
package com.valsaro.ras.sdk.models.logout

import androidx.annotation.Keep

@Keep
data class LogoutResponse(
    val isSignedOut: Boolean? = null,
    val error: String? = null,
    val error_description: String? = null,
) {
    /**
     * Combines all three nullable fields with multiplier 31, counting null as 0.
     */
    override fun hashCode(): Int {
        var result = isSignedOut?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (error_description?.hashCode() ?: 0)
        return result
    }
}
