/*
 * Maps each placement step to the route string that the navigation graph registers it under, and
 * keeps the error screens in a nested enum.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

enum class GPARoutes(val route: String) {
    ONBOARDING_GATEWAY("onboarding_gateway"),
    PLACEMENT_GATEWAY("placement_gateway"),
    VIDEO_GATEWAY("video_gateway"),
    SHARE_LOCATION("share_location"),
    CHECK_LOCATION("check_location"),
    MANUAL_ADDRESS("manual_address"),
    CONFIRM_LOCATION("confirm_location"),
    SIGNAL_DIRECTIONS("signal_directions"),
    UNPLUG_GATEWAY("unplug_gateway"),
    CONNECT_GATEWAY("connect_gateway"),
    WAIT_GATEWAY("wait_gateway"),
    TROUBLE_GATEWAY("trouble_gateway"),
    EXIT_GATEWAY("exit_gateway");

    /**
     * Each error route string starts with "error_", so it stays distinct from the main routes
     * registered alongside it.
     */
    enum class GPAErrorRoutes(val route: String) {
        NO_LOCATION("error_location"),
        NO_SIGNAL("error_signal"),
        UNSUPPORTED_LOCATION("error_unsupported_location")
    }
}
