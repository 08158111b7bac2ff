/*
 * A Compose contract: implementers render the given TargetPage, and must accept null for the card
 * name, the bundle and the advantage limit.
 */
package com.meldalio.tworld.metabinterface.reusable

import androidx.compose.runtime.Composable
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage

interface LinkFarmReusable {

    @Composable
    fun renderLinkFarm(
        data: TargetPage,
        flag: Boolean,
        linkFarmCardName: String?,
        bundle: Int?,
        advantageLimit: Int?
    )
}
