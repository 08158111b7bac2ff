/*
 * Groups the send-it-in title, subtitle, concern text and list of DetailsSection entries.
 */
package com.valsaro.commerce.domain.model.tradein

data class SendItInSection(
    val sendItInTitle: String,
    val sendItInSubTitle: String,
    val sendItInDetails: List<DetailsSection>,
    val sendItInConcern: String
)
