/*
 * Holds the affidavit texts and link; each defaults to an empty string.
 */
package com.meldalio.tworld.rewards.prize.affidavit

data class RedemptionBodyUIState(
    val url: String = "",
    val title: String = "",
    val description: String = "",
    val body: String = "",
)
