/*
 * Groups six strings into three title and description pairs: main, info and wait.
 */
package com.valsaro.prospectexperience.domain.model.switch

import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx decoding fails whenever any key is absent.
 */
@Serializable
data class TransferLaterInfoAEM(
    val title: String,
    val description: String,
    val infoTitle: String,
    val infoDescription: String,
    val waitInfoTitle: String,
    val waitInfoDescription: String
)
