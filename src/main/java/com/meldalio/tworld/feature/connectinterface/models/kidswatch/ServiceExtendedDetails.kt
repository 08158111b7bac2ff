/*
 * Groups nullable strings, a Date, and nested SavedPasses and Favorites; only has_favorites is
 * non-null and defaults to false.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import java.util.Date

data class ServiceExtendedDetails(
    var tuesday_opens: String? = null,
    var saved_deals: String? = null,
    var thanked_since: Date? = null,
    var thanked_for: String? = null,
    var has_favorites: Boolean = false,
    var savedPasses: SavedPasses? = null,
    var favorites: Favorites? = null
)
