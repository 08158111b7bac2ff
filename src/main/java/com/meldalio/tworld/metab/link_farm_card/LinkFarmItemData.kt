/*
 * One link farm entry, a label with a nullable deeplink, marked stable for Compose so unchanged
 * values can skip recomposition.
 */
package com.meldalio.tworld.metab.link_farm_card

import androidx.compose.runtime.Stable

@Stable
data class LinkFarmItemData(
    val label: String,
    val deeplink: String?
)
