/*
 * Map store filter categories, each holding a display key string.
 */
package com.meldalio.tworld.connect.map

enum class MapStoreFilters(
    val key: String
) {
    ALL("All"),
    PLACES("Places"),
    PEOPLE("People"),
    THINGS("Things")
}
