/*
 * Banner states; each constant selects one color set in TWStrengthInfoBanner's when.
 */
package com.meldalio.tworld.reusables.banners

enum class TWStrengthInfoBannerType {
    GOOD,
    POOR,
    OFFLINE,
    ADMIN_PASSWORD,
    GATEWAY_DISCONNECTED,
    UNKNOWN
}
