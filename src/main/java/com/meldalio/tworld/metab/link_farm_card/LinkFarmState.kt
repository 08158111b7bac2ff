package com.meldalio.tworld.metab.link_farm_card

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage

data class LinkFarmState(
    val linkFarmItemsMap: Map<TargetPage, List<LinkFarmItemData>>,
    val isLoading: Boolean,
    val deviceDetailsMsisdn: String?,
    val totalLineCount: Int?,
    val shouldHideReferAFriend: Boolean
) {
    fun getItemsForPage(targetPage: TargetPage): List<LinkFarmItemData> =
        linkFarmItemsMap[targetPage].orEmpty()
}
