/*
 * Carries fifteen strings of display text as one serializable value, including four link-and-title
 * pairs.
 */
package com.valsaro.prospectexperience.domain.model.errorModal

import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so kotlinx decoding fails if any key is
 * missing or null.
 */
@Serializable
data class UnLockBottomSheetContent(
    val title: String,
    val subtitle: String,
    val buttonTextValue: String,
    val linkHeadline: String,
    val linkOfVerizon: String,
    val titleOfVerizon: String,
    val linkOfBoostMobile: String,
    val titleOfBoostMobile: String,
    val linkOfUsCellular: String,
    val titleOfUsCellular: String,
    val titleOfAtAndT: String,
    val linkOfAtAndT: String,
    val description: String,
    val secondaryHeadline: String,
    val secondaryDescription: String
)
