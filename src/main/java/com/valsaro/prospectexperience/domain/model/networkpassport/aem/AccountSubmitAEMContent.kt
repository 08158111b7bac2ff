/*
 * Groups the text strings of account submit content into one serializable value.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * When decoding, only title must be present; any other missing field becomes an empty string.
 */
@Serializable
data class AccountSubmitAEMContent(
    val title: String,
    val loadingTitle: String = "",
    val subTitle: String = "",
    val description: String = "",
    val ctaText: String = "",
    val agreement: String = "",
    val warningAgreement: String = "",
    val description2: String = "",
    val loadingSubTitle: String = "",
)
