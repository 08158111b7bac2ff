package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

//Need Help ScoreCard
@Serializable
data class NeedHelpScorecard(
    val title: String? = null,
    val description: String? = null,
    val instructionsText: String? = null,
    val instructionsLink: String? = null,
    val seeFAQTitle: String? = null,
    val seeFAQText: String? = null,
    val seeFAQLink: String? = null,
    val backAppHomeText: String? = null
)
