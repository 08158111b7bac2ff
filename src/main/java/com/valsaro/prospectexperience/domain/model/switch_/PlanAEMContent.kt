/*
 * Holds string, list and nested content fields as one immutable value that kotlinx.serialization
 * encodes and decodes, with fccLabelText as the only property that may be null.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName sets the serial name to a package path without the trailing underscore, so it
 * stays fixed even though the Kotlin package differs. When decoding, autoPayIncludedV2,
 * autoPayExcludedV2 and autoPayDiscountFootNote use their defaults if they are missing from the
 * input. Every other property has no default and must be present, or decoding fails. DeleteLine
 * and ComparePlansBS must themselves be serializable for this class to compile.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.PlanAEMContent")
data class PlanAEMContent(
    val fccLabelText: String?,
    val corePlanCategoryID: String,
    val bannerImageURL: String,
    val bannerImageText01: String,
    val bannerImageText02: String,
    val linesNeededTitle: String,
    val needMoreLinesText01: String,
    val needMoreLinesText02: String,
    val needMoreLinesLink: String,
    val selectPlanCategoryTitle: String,
    val fiveGIconAccessibleText: String,
    val taxAndFeesIncluded: String,
    val taxAndFeesExcluded: String,
    val autoPayIncluded: String,
    val autoPayIncludedV2: String = "for %@ lines with AutoPay discounts*",
    val autoPayExcluded: String,
    val autoPayExcludedV2: String = "for %@ lines without AutoPay discounts*",
    val notEligibleLineCount: String,
    val autoPayDiscountFootNote: String = "*AutoPay discounts require an eligible payment method.",
    val selectPlanTitle: String,
    val compareText: String,
    val perLineText: String,
    val totalCostPerMonth01: String,
    val totalCostPerMonth02: String,
    val lineBoldKeywordList: List<String>,
    val lineTaxPlusKeywordList: List<String>,
    val lineNotAvailableText: String,
    val lineSelectedText: String,
    val noSelectionError: String,
    val primaryButton: String,
    val deleteLine: DeleteLine,
    val comparePlansBS: ComparePlansBS,
)
