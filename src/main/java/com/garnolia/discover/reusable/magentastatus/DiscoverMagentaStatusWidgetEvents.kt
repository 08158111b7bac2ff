/*
 * A sealed set of user and lifecycle events that the Magenta status widget passes to its view
 * model's onEvent.
 */
package com.garnolia.discover.reusable.magentastatus

sealed class DiscoverMagentaStatusWidgetEvents {
    object OnMagentaWidgetLoad : DiscoverMagentaStatusWidgetEvents()
    object OnCheckItOutClick : DiscoverMagentaStatusWidgetEvents()
    object OnMediaClick : DiscoverMagentaStatusWidgetEvents()
    object OnRefreshData : DiscoverMagentaStatusWidgetEvents()
}
