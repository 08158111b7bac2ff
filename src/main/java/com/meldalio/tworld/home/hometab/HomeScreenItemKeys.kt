/*
 * Gives each home screen widget a fixed lowercase string in value.
 */
package com.meldalio.tworld.home.hometab

/**
 * Each entry's value string is distinct, so a value can be traced back to exactly one entry.
 */
enum class HomeScreenItemKeys(val value: String) {
    HOME_HEADER_WIDGET("home"),
    TUESDAY_HEADER_WIDGET("tuesday"),
    CONNECT_HEADER_WIDGET("connect"),
    OFFER_HEADER_WIDGET("offers"),
    BILLING_WIDGET("billing"),
    MAGENTA_WIDGET("magenta"),
    HERO_WIDGET("hero"),
    MY_STUFF_WIDGET("my_stuff"),
    INBOX_WIDGET("inbox"),
    CAMPAIGN_WIDGET("campaign"),
    DYNAMIC_CARD_WIDGET("dynamic_cards"),
    SCAM_SHIELD("scam_shield"),
    ORDER_STATUS("order_status"),
    NETWORK_PASS("network_pass"),
    MARKETING_WIDGET("marketing_widget"),

}
