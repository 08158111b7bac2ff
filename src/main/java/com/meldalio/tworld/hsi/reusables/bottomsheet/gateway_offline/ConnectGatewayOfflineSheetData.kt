/*
 * Defines the content of the gateway-offline troubleshooting sheets as a fixed, ordered list of
 * four entries. Each entry bundles Android resource IDs for the title, illustration, subtitle and
 * button text with two analytics strings. It also holds the pair of events fired by its primary
 * and cross buttons, which ConnectGatewayOfflineViewModel.onEvent turns into tracking calls.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline

import com.meldalio.tworld.hsi.R

/**
 * The Int fields hold R.string or R.drawable resource IDs, not text or images, so they must be
 * resolved through Android resources before display; eventAction and screenName are plain strings
 * used as given.
 */
data class ConnectGatewayOfflineSheetData(
    val title: Int,
    val imageInt: Int,
    val subtitle: Int,
    val buttonTextStringIdentifier: Int,
    val buttonEvent: ConnectGatewayOfflineEvent,
    val eventAction: String,
    val screenName: String,
    val cancelButtonEvent: ConnectGatewayOfflineEvent
) {
    /**
     * The companion object is initialized once per class load, and listOf gives a read-only list,
     * so every caller shares the same four entries.
     */
    companion object {
        /**
         * Order runs check gateway is on, restart gateway, check placement, contact customer care;
         * across the four entries each of the eight ConnectGatewayOfflineEvent objects appears
         * exactly once, so adding a sheet needs a new primary and cancel event and a matching
         * onEvent branch.
         */
        val sheets = listOf(
            ConnectGatewayOfflineSheetData(
                title = R.string.hsi_connect_gateway_offline_check_your_gateway_title,
                imageInt = R.drawable.hsi_connect_gateway_illustration_gateway_is_off,
                subtitle = R.string.hsi_connect_gateway_offline_check_your_gateway_subtitle,
                buttonTextStringIdentifier = R.string.hsi_connect_gateway_offline_check_your_gateway_button_text,
                buttonEvent = ConnectGatewayOfflineEvent.OnMyGatewayIsOnClicked,
                eventAction = "Overview Connection-Troubleshoot Gateway ON Screen",
                screenName = "Check your gateway",
                cancelButtonEvent = ConnectGatewayOfflineEvent.OnMyGatewayCrossButtonClicked
            ),
            ConnectGatewayOfflineSheetData(
                title = R.string.hsi_connect_gateway_offline_restart_your_gateway_title,
                imageInt = R.drawable.hsi_connect_gateway_offline_restart_your_gateway_image,
                subtitle = R.string.hsi_connect_gateway_offline_restart_your_gateway_subtitle,
                buttonTextStringIdentifier = R.string.hsi_connect_gateway_offline_restart_your_gateway_button_text,
                buttonEvent = ConnectGatewayOfflineEvent.OnThatDidNotWorkClicked,
                eventAction = "Overview Connection-Troubleshoot Restart Gateway Screen",
                screenName = "Restart Your Gateway",
                cancelButtonEvent = ConnectGatewayOfflineEvent.OnThatDidNotWorkCrossButtonClicked
            ),
            ConnectGatewayOfflineSheetData(
                title = R.string.hsi_connect_gateway_offline_check_your_gateway_placement_title,
                imageInt = R.drawable.hsi_connect_gateway_illustration_gateway_is_on,
                subtitle = R.string.hsi_connect_gateway_offline_check_your_gateway_placement_subtitle,
                buttonTextStringIdentifier = R.string.hsi_connect_gateway_offline_check_your_gateway_placement_button_text,
                buttonEvent = ConnectGatewayOfflineEvent.OnStillNotWorkingClicked,
                eventAction = "Overview Connection-Troubleshoot Gateway Placement Screen",
                screenName = "Check Your Gateway Placement",
                cancelButtonEvent = ConnectGatewayOfflineEvent.OnStillNotWorkingCrossButtonClicked
            ),
            ConnectGatewayOfflineSheetData(
                title = R.string.hsi_connect_gateway_offline_contact_customer_care_title,
                imageInt = R.drawable.hsi_connect_gateway_illustration_contact_customer_care,
                subtitle = R.string.hsi_connect_gateway_offline_contact_customer_care_subtitle,
                buttonTextStringIdentifier = R.string.hsi_connect_gateway_offline_contact_customer_care_button_text,
                buttonEvent = ConnectGatewayOfflineEvent.OnContactCareClicked,
                eventAction = "Overview Connection Troubleshoot Contact Customer Care Screen",
                screenName = "Contact Customer Care",
                cancelButtonEvent = ConnectGatewayOfflineEvent.OnContactCareCrossButtonClicked
            )
        )
    }
}
