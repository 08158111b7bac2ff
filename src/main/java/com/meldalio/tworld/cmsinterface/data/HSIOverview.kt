/*
 * Only topLoginCardHiddenDays lacks a default, so every construction must supply it.
 */
package com.meldalio.tworld.cmsinterface.data

data class HSIOverview(
    val enableLoginCardPositionTop: Boolean? = true,
    val enableLoginCardVisibility: Boolean? = false,
    val enableQuickLinks: Boolean? = true,
    val topLoginCardHiddenDays: Int,
)
