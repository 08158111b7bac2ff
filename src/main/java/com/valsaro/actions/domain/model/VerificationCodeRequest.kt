/*
 * Request carrying the parameter map plus one selected AuthSelectionItem value-and-type pair.
 */
package com.valsaro.actions.domain.model

import androidx.annotation.Keep

@Keep
data class VerificationCodeRequest(
    val oauthParams: Map<String, String>,
    val selectedItem: AuthSelectionItem,
)
