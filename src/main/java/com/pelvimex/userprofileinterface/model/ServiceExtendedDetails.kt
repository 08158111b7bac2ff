/*
 * Groups extra service details: text fields, a since-date, a favorites flag defaulting to false,
 * and nested SavedPasses and Favorites.
 */
package com.pelvimex.userprofileinterface.model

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
