package com.valsaro.fusioncontract.constants

/**
 * Keys read from the analytics data sent to the Edge network, and the default page and action
 * names used when the data carries none.
 */
enum class TmoEdgeEventKey(val value: String) {
    EVENT_TYPE("eventType"),
    PAGE_VIEW("page_view"),
    MODAL_LOAD("modal_load"),
    REDIRECTED_PAGE_KEY("screen_name"),
    REDIRECTED_DEFAULT_PAGE_KEY_VALUE("Page View"),
    REDIRECTED_DEFAULT_ACTION_KEY_VALUE("Link Click")
}
