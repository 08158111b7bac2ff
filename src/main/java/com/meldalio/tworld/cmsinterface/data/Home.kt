/*
 * Groups optional configuration sections into one immutable value; every section defaults to null,
 * so callers can build an instance naming only the sections they have.
 */
package com.meldalio.tworld.cmsinterface.data

data class Home(
        val tuesdays: Tuesdays? = null,
        val Campaigns: Campaigns? = null,
        val dynamicCardsFeature: DynamicCardsFeature? = null,
        val magentaStatus: MagentaStatus? = null,
        val hsi: HSI? = null,
        val syncup: SyncUp? = null,
        val sectionHeaders: SectionHeaders? = null,
        val billing: Billing? = null,
        val scamShield: ScamShield? = null,
        val networkPass: NetworkPass? = null,
        val marketingWidget: MarketingWidget? = null
) {
    /**
     * The flag defaults to false when omitted, but still accepts an explicit null.
     */
    data class NetworkPass(
            val enableWidgetOnHome: Boolean? = false
    )

    data class MarketingWidget(
            val enableWidgetOnHome: Boolean? = false,
            val webPageUrl: String? = null
    )
}
