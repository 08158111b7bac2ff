/*
 * Holds the link-open and screen-close handlers for the affidavit screen.
 */
package com.meldalio.tworld.rewards.prize.affidavit

data class RedemptionAffidavitCallback(
    val onLinkClick: (url: String) -> Unit,
    val onScreenClose: () -> Unit,
)
