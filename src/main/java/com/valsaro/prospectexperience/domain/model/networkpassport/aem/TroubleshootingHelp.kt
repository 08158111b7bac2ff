/*
 * Holds troubleshooting help content decoded with kotlinx.serialization: a heading, two subtitled
 * sections, and two titled parts carrying carrier contact links.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is absent from the input.
 */
@Serializable
data class TroubleshootingHelp(
    var title: String,
    var desc: String,

    var subTitle1: String,
    var desc1: String,

    var subTitle2: String,
    var desc2: String,

    var p1Title: String,
    var carrierContactLinks: List<CarrierContactLink>,

    var p2Title: String,
    var p2Content: CarrierContactLink
)
