/*
 * Gateway states that the status banner maps to background colours.
 */
package com.meldalio.tworld.reusables.banners

enum class TWGatewayStatusBannerType {
    ONLINE,
    POOR_SIGNAL,
    OFFLINE,
    TAP_TO_CONNECT,
    ADMIN_PASSWORD_NEEDED,
    SERVER_ISSUES,
}
