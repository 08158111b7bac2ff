/*
 * Holds the text shown on a comparison card as one serializable value, with every field a plain
 * string except one of type Term.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization decoding fails unless every key is present,
 * and the Term field needs a serializer of its own.
 */
@Serializable
data class ComparisonCard(
    val comparisonTitle: String,
    val providedByText: String,
    val aboutProviderDataText: String,
    val broughtToYouByText: String,
    val noDataTitle: String,
    val noDataDesc: String,
    val searchZipCodeText: String,
    val enterZipCodeHint: String,
    val zipCodeCTAUpdateText: String,
    val zipCodeCTASeeDataText: String,
    val zipCodeComparisonText: String,
    val comparisonDataDesc: String,
    val learnMoreText: String,
    val carrierUnsupportedDesc: String,
    val seeReportText: String,
    val comparisonLearnMoreBSTitle: String,
    val comparisonLearnMoreBSText1: Term,
    val comparisonLearnMoreBSText3: String,
)
