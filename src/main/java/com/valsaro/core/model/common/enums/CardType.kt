/*
 * Lists the card kinds a layout can hold, from text and assets to buttons, codes, timers, prizes
 * and ad banners; each value string repeats the constant name exactly.
 */
package com.valsaro.core.model.common.enums

enum class CardType(val value: String) {
    TEXT("TEXT"),
    MULTI_TEXT("MULTI_TEXT"),
    ASSET("ASSET"),
    ASSET_TOP("ASSET_TOP"),
    ASSET_FULL("ASSET_FULL"),
    ICON_TEXT("ICON_TEXT"),
    GALLERY("GALLERY"),
    SPACER("SPACER"),
    DIVIDER("DIVIDER"),
    BUTTON("BUTTON"),
    BUTTON_STACK("BUTTON_STACK"),
    SCANNER_CODE("SCANNER_CODE"),
    COPY_CODE("COPY_CODE"),
    TIMER("TIMER"),
    REVEAL("REVEAL"),
    INTERACTIVE("INTERACTIVE"),
    PRIZE("PRIZE"),
    AD_BANNER("AD_BANNER"),
    JUMP_GROUP("JUMP_GROUP")
}
