package com.valsaro.fusioncontract.constants

/**
 * XDM event types of the Edge network.
 */
enum class TmoEdgeEventValue(val value: String) {
    PAGE_VIEWS("web.webpagedetails.pageViews"),
    LINK_CLICKS("web.webinteraction.linkClicks")
}
