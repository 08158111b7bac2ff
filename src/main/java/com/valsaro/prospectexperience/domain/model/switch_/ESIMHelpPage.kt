/*
 * Holds the text of an eSIM help page as a serializable record: a trouble heading, titled
 * paragraphs, carrier contact links and one link with its URL.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name spells the package switch, not switch_, so serialized data names this type
 * without the underscore.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.ESIMHelpPage")
data class ESIMHelpPage(
    var troubleTitle: String,
    var troubleSubtitle: String,
    var paragraph00Title: String,
    var paragraph00Text: String,
    var paragraph01Title: String,
    var paragraph01Text: String,
    var paragraph02Title: String,
    var carrierContactLinks: List<CarrierContactLinks>,
    var paragraph03Title: String,
    var paragraph03Text: String,
    var paragraph03LinkText: String,
    var paragraph03LinkUrl: String,
    var openInBrowserText: String = "Open this page in a browser",
)
