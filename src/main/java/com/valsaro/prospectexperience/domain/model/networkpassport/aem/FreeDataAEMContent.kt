/*
 * Plain serializable holder of ten string fields, with no behaviour of its own beyond the
 * generated data-class members.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so decoding accepts input that omits any key.
 */
@Serializable
 data class FreeDataAEMContent(
    val title: String = "",
    val ctaBottomSheetText: String = "",
    val bottomDescText: String = "",
    val freeDataDescription: String = "",
    val termCondition: String = "",
    val agreeText:String="",
    val detailDescription:String="",
    val description:String="",
    val ctaText:String = "",
    val termConditionUrl: String = ""
)
