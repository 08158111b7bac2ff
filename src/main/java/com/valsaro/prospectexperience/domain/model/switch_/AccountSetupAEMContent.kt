/*
 * Carries account-setup text and attempt limits as one serializable record; every field, the
 * attempt limits included, is a string.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name, not the package path, names this type in serialized form.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.AccountSetupAEMContent")
data class AccountSetupAEMContent(
    val title: String,
    val subTitle: String,
    val postPaymentMaxAttempt: String,
    val orderSubmitMaxAttempt: String,
    val maxAttemptFailureErrorTitle: String,
    val maxAttemptFailureErrorDesc: String,
    val successTitle: String,
    val successSubtitle: String,
    val primaryButton: String
)
